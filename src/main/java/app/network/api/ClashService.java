package app.network.api;

import app.update.UpdateConfig;

import com.welreria.clashbaselayoutslink.News.NewsList;
import com.welreria.clashbaselayoutslink.maps.MapsList;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;
import com.welreria.clashbaselayoutslink.units.UnitsList;
import com.welreria.clashbaselayoutslink.user_comment.CommentsList;

import app.annotations.d_2;
import app.annotations.p;
import app.annotations.t;

public interface ClashService {
    @d_2
    g.d_2<String> postActionWithId(@t String url, @p("action") String param_action, @p("id") int id);
    @d_2
    g.d_2<MapsList> getMaps(@t String url, @p("action") String param_action, @p("filter") String param_filter);
    @d_2
    g.d_2<UnitsList> getUnits(@t String url, @p("action") String param_action, @p("filter") String param_filter);
    @d_2
    g.d_2<NewsList> getNews(@t String url, @p("action") String param_action, @p("filter") String param_filter);
    @d_2
    g.d_2<CommentsList> getComments(@t String url, @p("action") String param_action, @p("filter") String param_filter); // get list of comments
    @d_2
    g.d_2<String> postComment(@t String url, @p("action") String param_action, @p("comment_user_name") String param_user_name, @p("comment_user_message") String param_message, @p("comment_map_id") int id); // add comment
    @d_2
    g.d_2<tokens_List> getTokens(@t String url, @p("action") String param_action);
    @d_2
    g.d_2<UpdateConfig> getUpdateVersions(@t String url, @p("action") String param_action);
}
