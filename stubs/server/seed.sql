-- Seed of the stand-in server (stubserver.StubServer), run into a fresh in-memory H2 database at
-- every start. Unquoted names are lower case (DATABASE_TO_LOWER). Links starting with /img/ are
-- answered with the server's own address in front.

CREATE TABLE maps (id INT PRIMARY KEY, map_link VARCHAR, map_layout VARCHAR, map_tags VARCHAR,
    map_by VARCHAR, map_by_link VARCHAR, map_date TIMESTAMP, map_votes INT, map_townhall INT,
    map_user_wins INT, map_user_losts INT, map_downloads INT, map_copy_link VARCHAR, map_viewers INT);

CREATE TABLE units (id INT PRIMARY KEY, unit_link VARCHAR, unit_link_site VARCHAR, unit_name VARCHAR,
    unit_levels INT, unit_date TIMESTAMP, unit_subset VARCHAR);

CREATE TABLE comments (id INT AUTO_INCREMENT PRIMARY KEY, comment_user_likes INT DEFAULT 0,
    comment_user_dislikes INT DEFAULT 0, comment_user_name VARCHAR, comment_user_message VARCHAR,
    comment_map_id INT, vote_positive INT DEFAULT 0, vote_negative INT DEFAULT 0,
    comment_user_date TIMESTAMP, comment_user_is_checked INT DEFAULT 0);

CREATE TABLE tokens (id INT PRIMARY KEY, name VARCHAR, token VARCHAR);

CREATE TABLE update_version (id INT PRIMARY KEY, new_version_code INT);

CREATE TABLE news (id INT PRIMARY KEY, news_title VARCHAR, news_description VARCHAR,
    news_thumbnail VARCHAR, news_date TIMESTAMP);

-- Village maps: town halls 10, 11 and 12, every layout (War, Trophy, Farming, Hybrid, Funny).
-- TH 11 War has three maps whose orders by date, votes, viewers and downloads all differ.
-- Builder base maps: map_townhall holds the builder hall (7, 8, 9).
INSERT INTO maps (id, map_link, map_layout, map_tags, map_by, map_by_link, map_date, map_votes,
    map_townhall, map_user_wins, map_user_losts, map_downloads, map_copy_link, map_viewers) VALUES
(1101, '/img/maps/1101.png', 'War', 'Anti 3 Star, Anti Air', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-06-20 18:30:00', 12, 11, 30, 2, 2000, 'https://link.game.example/?action=OpenLayout&id=1101', 12345),
(1102, '/img/maps/1102.png', 'War', 'Anti 3 Star, Anti Air', 'ClanChief', 'https://video.example/@ClanChief', '2024-05-10 09:15:00', 250, 11, 120, 9, 300, 'https://link.game.example/?action=OpenLayout&id=1102', 900),
(1103, '/img/maps/1103.png', 'War', 'Anti 3 Star, Anti Air', 'TownPlanner', '', '2024-04-01 12:00:00', 80, 11, 55, 4, 10500, 'https://link.game.example/?action=OpenLayout&id=1103', 3000),
(1001, '/img/maps/1001.png', 'War', 'Anti 3 Star, Anti Air', 'TownPlanner', '', '2024-03-20 10:00:00', 17, 10, 10, 1, 50, 'https://link.game.example/?action=OpenLayout&id=1001', 500),
(1002, '/img/maps/1002.png', 'War', 'Anti 3 Star, Anti Air', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-20 10:00:00', 24, 10, 20, 2, 100, 'https://link.game.example/?action=OpenLayout&id=1002', 600),
(1011, '/img/maps/1011.png', 'Trophy', 'Anti 2 Star, Ring Base', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-03-21 10:00:00', 37, 10, 10, 1, 51, 'https://link.game.example/?action=OpenLayout&id=1011', 501),
(1012, '/img/maps/1012.png', 'Trophy', 'Anti 2 Star, Ring Base', 'ClanChief', 'https://video.example/@ClanChief', '2024-04-21 10:00:00', 44, 10, 20, 2, 101, 'https://link.game.example/?action=OpenLayout&id=1012', 601),
(1021, '/img/maps/1021.png', 'Farming', 'Protect Storages', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-22 10:00:00', 57, 10, 10, 1, 52, 'https://link.game.example/?action=OpenLayout&id=1021', 502),
(1022, '/img/maps/1022.png', 'Farming', 'Protect Storages', 'TownPlanner', '', '2024-04-22 10:00:00', 64, 10, 20, 2, 102, 'https://link.game.example/?action=OpenLayout&id=1022', 602),
(1031, '/img/maps/1031.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'TownPlanner', '', '2024-03-23 10:00:00', 77, 10, 10, 1, 53, 'https://link.game.example/?action=OpenLayout&id=1031', 503),
(1032, '/img/maps/1032.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-23 10:00:00', 84, 10, 20, 2, 103, 'https://link.game.example/?action=OpenLayout&id=1032', 603),
(1041, '/img/maps/1041.png', 'Funny', 'Troll, Art', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-03-24 10:00:00', 97, 10, 10, 1, 54, 'https://link.game.example/?action=OpenLayout&id=1041', 504),
(1042, '/img/maps/1042.png', 'Funny', 'Troll, Art', 'ClanChief', 'https://video.example/@ClanChief', '2024-04-24 10:00:00', 104, 10, 20, 2, 104, 'https://link.game.example/?action=OpenLayout&id=1042', 604),
(1111, '/img/maps/1111.png', 'Trophy', 'Anti 2 Star, Ring Base', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-22 10:00:00', 38, 11, 10, 1, 51, 'https://link.game.example/?action=OpenLayout&id=1111', 501),
(1112, '/img/maps/1112.png', 'Trophy', 'Anti 2 Star, Ring Base', 'TownPlanner', '', '2024-04-22 10:00:00', 45, 11, 20, 2, 101, 'https://link.game.example/?action=OpenLayout&id=1112', 601),
(1121, '/img/maps/1121.png', 'Farming', 'Protect Storages', 'TownPlanner', '', '2024-03-23 10:00:00', 58, 11, 10, 1, 52, 'https://link.game.example/?action=OpenLayout&id=1121', 502),
(1122, '/img/maps/1122.png', 'Farming', 'Protect Storages', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-23 10:00:00', 65, 11, 20, 2, 102, 'https://link.game.example/?action=OpenLayout&id=1122', 602),
(1131, '/img/maps/1131.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-03-24 10:00:00', 78, 11, 10, 1, 53, 'https://link.game.example/?action=OpenLayout&id=1131', 503),
(1132, '/img/maps/1132.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'ClanChief', 'https://video.example/@ClanChief', '2024-04-24 10:00:00', 85, 11, 20, 2, 103, 'https://link.game.example/?action=OpenLayout&id=1132', 603),
(1141, '/img/maps/1141.png', 'Funny', 'Troll, Art', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-25 10:00:00', 98, 11, 10, 1, 54, 'https://link.game.example/?action=OpenLayout&id=1141', 504),
(1142, '/img/maps/1142.png', 'Funny', 'Troll, Art', 'TownPlanner', '', '2024-04-25 10:00:00', 105, 11, 20, 2, 104, 'https://link.game.example/?action=OpenLayout&id=1142', 604),
(1201, '/img/maps/1201.png', 'War', 'Anti 3 Star, Anti Air', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-22 10:00:00', 19, 12, 10, 1, 50, 'https://link.game.example/?action=OpenLayout&id=1201', 500),
(1202, '/img/maps/1202.png', 'War', 'Anti 3 Star, Anti Air', 'TownPlanner', '', '2024-04-22 10:00:00', 26, 12, 20, 2, 100, 'https://link.game.example/?action=OpenLayout&id=1202', 600),
(1211, '/img/maps/1211.png', 'Trophy', 'Anti 2 Star, Ring Base', 'TownPlanner', '', '2024-03-23 10:00:00', 39, 12, 10, 1, 51, 'https://link.game.example/?action=OpenLayout&id=1211', 501),
(1212, '/img/maps/1212.png', 'Trophy', 'Anti 2 Star, Ring Base', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-23 10:00:00', 46, 12, 20, 2, 101, 'https://link.game.example/?action=OpenLayout&id=1212', 601),
(1221, '/img/maps/1221.png', 'Farming', 'Protect Storages', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-03-24 10:00:00', 59, 12, 10, 1, 52, 'https://link.game.example/?action=OpenLayout&id=1221', 502),
(1222, '/img/maps/1222.png', 'Farming', 'Protect Storages', 'ClanChief', 'https://video.example/@ClanChief', '2024-04-24 10:00:00', 66, 12, 20, 2, 102, 'https://link.game.example/?action=OpenLayout&id=1222', 602),
(1231, '/img/maps/1231.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-25 10:00:00', 79, 12, 10, 1, 53, 'https://link.game.example/?action=OpenLayout&id=1231', 503),
(1232, '/img/maps/1232.png', 'Hybrid', 'Anti 2 Star, Protect Loot', 'TownPlanner', '', '2024-04-25 10:00:00', 86, 12, 20, 2, 103, 'https://link.game.example/?action=OpenLayout&id=1232', 603),
(1241, '/img/maps/1241.png', 'Funny', 'Troll, Art', 'TownPlanner', '', '2024-03-26 10:00:00', 99, 12, 10, 1, 54, 'https://link.game.example/?action=OpenLayout&id=1241', 504),
(1242, '/img/maps/1242.png', 'Funny', 'Troll, Art', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-26 10:00:00', 106, 12, 20, 2, 104, 'https://link.game.example/?action=OpenLayout&id=1242', 604),
(791, '/img/maps/791.png', 'builderbase', 'Builder Base, Anti 3 Star', 'TownPlanner', '', '2024-03-17 10:00:00', 22, 7, 5, 1, 30, 'https://link.game.example/?action=OpenLayout&id=791', 250),
(792, '/img/maps/792.png', 'builderbase', 'Builder Base, Anti 3 Star', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-04-17 10:00:00', 37, 7, 10, 2, 60, 'https://link.game.example/?action=OpenLayout&id=792', 300),
(891, '/img/maps/891.png', 'builderbase', 'Builder Base, Anti 3 Star', 'BaseBuilder', 'https://video.example/@BaseBuilder', '2024-03-18 10:00:00', 23, 8, 5, 1, 30, 'https://link.game.example/?action=OpenLayout&id=891', 250),
(892, '/img/maps/892.png', 'builderbase', 'Builder Base, Anti 3 Star', 'ClanChief', 'https://video.example/@ClanChief', '2024-04-18 10:00:00', 38, 8, 10, 2, 60, 'https://link.game.example/?action=OpenLayout&id=892', 300),
(991, '/img/maps/991.png', 'builderbase', 'Builder Base, Anti 3 Star', 'ClanChief', 'https://video.example/@ClanChief', '2024-03-19 10:00:00', 24, 9, 5, 1, 30, 'https://link.game.example/?action=OpenLayout&id=991', 250),
(992, '/img/maps/992.png', 'builderbase', 'Builder Base, Anti 3 Star', 'TownPlanner', '', '2024-04-19 10:00:00', 39, 9, 10, 2, 60, 'https://link.game.example/?action=OpenLayout&id=992', 300);

-- Units: two of every subset the unit screens ask for.
INSERT INTO units (id, unit_link, unit_link_site, unit_name, unit_levels, unit_date, unit_subset) VALUES
(1, '/img/units/1.png', 'https://wiki.game.example/Barbarian', 'Barbarian', 11, '2023-01-01 10:00:00', 'Troops'),
(2, '/img/units/2.png', 'https://wiki.game.example/Archer', 'Archer', 11, '2023-01-02 10:00:00', 'Troops'),
(3, '/img/units/3.png', 'https://wiki.game.example/Lightning_Spell', 'Lightning Spell', 10, '2023-01-01 10:00:00', 'Spells'),
(4, '/img/units/4.png', 'https://wiki.game.example/Healing_Spell', 'Healing Spell', 9, '2023-01-02 10:00:00', 'Spells'),
(5, '/img/units/5.png', 'https://wiki.game.example/Barbarian_King', 'Barbarian King', 95, '2023-01-01 10:00:00', 'Heros'),
(6, '/img/units/6.png', 'https://wiki.game.example/Archer_Queen', 'Archer Queen', 95, '2023-01-02 10:00:00', 'Heros'),
(7, '/img/units/7.png', 'https://wiki.game.example/Cannon', 'Cannon', 21, '2023-01-01 10:00:00', 'Defenses'),
(8, '/img/units/8.png', 'https://wiki.game.example/Archer_Tower', 'Archer Tower', 21, '2023-01-02 10:00:00', 'Defenses'),
(9, '/img/units/9.png', 'https://wiki.game.example/Bomb', 'Bomb', 11, '2023-01-01 10:00:00', 'Traps'),
(10, '/img/units/10.png', 'https://wiki.game.example/Spring_Trap', 'Spring Trap', 5, '2023-01-02 10:00:00', 'Traps'),
(11, '/img/units/11.png', 'https://wiki.game.example/Wall_Wrecker', 'Wall Wrecker', 4, '2023-01-01 10:00:00', 'Siege_Machines'),
(12, '/img/units/12.png', 'https://wiki.game.example/Battle_Blimp', 'Battle Blimp', 4, '2023-01-02 10:00:00', 'Siege_Machines'),
(13, '/img/units/13.png', 'https://wiki.game.example/Gold_Mine', 'Gold Mine', 15, '2023-01-01 10:00:00', 'Resource_Buildings'),
(14, '/img/units/14.png', 'https://wiki.game.example/Elixir_Collector', 'Elixir Collector', 15, '2023-01-02 10:00:00', 'Resource_Buildings'),
(15, '/img/units/15.png', 'https://wiki.game.example/Army_Camp', 'Army Camp', 12, '2023-01-01 10:00:00', 'Army_Buildings'),
(16, '/img/units/16.png', 'https://wiki.game.example/Barracks', 'Barracks', 17, '2023-01-02 10:00:00', 'Army_Buildings'),
(17, '/img/units/17.png', 'https://wiki.game.example/Mortar', 'Mortar', 15, '2023-01-01 10:00:00', 'Defensive_Buildings'),
(18, '/img/units/18.png', 'https://wiki.game.example/Wizard_Tower', 'Wizard Tower', 15, '2023-01-02 10:00:00', 'Defensive_Buildings'),
(19, '/img/units/19.png', 'https://wiki.game.example/Raged_Barbarian', 'Raged Barbarian', 18, '2023-01-01 10:00:00', 'Builder_Base_Troops'),
(20, '/img/units/20.png', 'https://wiki.game.example/Sneaky_Archer', 'Sneaky Archer', 18, '2023-01-02 10:00:00', 'Builder_Base_Troops'),
(21, '/img/units/21.png', 'https://wiki.game.example/Battle_Machine', 'Battle Machine', 35, '2023-01-01 10:00:00', 'Builder_Base_Heros'),
(22, '/img/units/22.png', 'https://wiki.game.example/Battle_Copter', 'Battle Copter', 35, '2023-01-02 10:00:00', 'Builder_Base_Heros'),
(23, '/img/units/23.png', 'https://wiki.game.example/Push_Trap', 'Push Trap', 8, '2023-01-01 10:00:00', 'Builder_Base_Traps'),
(24, '/img/units/24.png', 'https://wiki.game.example/Mine', 'Mine', 10, '2023-01-02 10:00:00', 'Builder_Base_Traps'),
(25, '/img/units/25.png', 'https://wiki.game.example/Builder_Barracks', 'Builder Barracks', 12, '2023-01-01 10:00:00', 'Builder_Base_Army_Buildings'),
(26, '/img/units/26.png', 'https://wiki.game.example/Army_Camp_BB', 'Army Camp (Builder)', 6, '2023-01-02 10:00:00', 'Builder_Base_Army_Buildings'),
(27, '/img/units/27.png', 'https://wiki.game.example/Gold_Mine_BB', 'Gold Mine (Builder)', 9, '2023-01-01 10:00:00', 'Builder_Base_Resource_Buildings'),
(28, '/img/units/28.png', 'https://wiki.game.example/Elixir_Collector_BB', 'Elixir Collector (Builder)', 9, '2023-01-02 10:00:00', 'Builder_Base_Resource_Buildings');

-- Comments: three checked and one not yet checked on map 1101, one checked on 1102.
INSERT INTO comments (comment_user_likes, comment_user_dislikes, comment_user_name, comment_user_message,
    comment_map_id, vote_positive, vote_negative, comment_user_date, comment_user_is_checked) VALUES
(3, 0, 'Alice', 'Held three attacks in war, great base!', 1101, 3, 0, '2024-06-21 08:00:00', 1),
(1, 1, 'Bob', 'Air attacks still get through.', 1101, 1, 1, '2024-06-22 19:45:00', 1),
(0, 0, 'Carol', 'Copied it, thanks.', 1101, 0, 0, '2024-06-23 12:10:00', 1),
(0, 0, 'Spammer', 'Not yet reviewed.', 1101, 0, 0, '2024-06-24 07:00:00', 0),
(2, 0, 'Dave', 'Solid farming setup.', 1102, 2, 0, '2024-05-12 16:30:00', 1);

-- Ad tokens in the order the app maps them to its keys (0 standard one, 1 native one,
-- 2 standard two, 3 interstitial, 4 app id, 5 native two).
INSERT INTO tokens (id, name, token) VALUES
(1, 'standard_banner_one', 'stub-standard-banner-one'),
(2, 'native_banner_one', 'stub-native-banner-one'),
(3, 'standard_banner_two', 'stub-standard-banner-two'),
(4, 'interstitial_banner', 'stub-interstitial-banner'),
(5, 'app_id', 'stub-app-id'),
(6, 'native_banner_two', 'stub-native-banner-two');

INSERT INTO update_version (id, new_version_code) VALUES (1, 2);

INSERT INTO news (id, news_title, news_description, news_thumbnail, news_date) VALUES
(1, 'Town Hall 12 bases added', 'Fresh war and trophy layouts for town hall 12.', '/img/news/1.png', '2024-06-01 10:00:00'),
(2, 'Builder base update', 'New layouts for builder halls 7 to 9.', '/img/news/2.png', '2024-06-10 10:00:00'),
(3, 'Comment review', 'Comments now appear after a short review.', '/img/news/3.png', '2024-06-15 10:00:00');
