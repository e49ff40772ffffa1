package app.network.api;

import app.update.UpdateConfig;

import com.welreria.clashbaselayoutslink.News.NewsList;
import com.welreria.clashbaselayoutslink.maps.MapsList;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;
import com.welreria.clashbaselayoutslink.units.UnitsList;
import com.welreria.clashbaselayoutslink.user_comment.CommentsList;

import app.annotations.MethodLabel;
import app.annotations.p;
import app.annotations.ParameterTag;

public interface ClashService {
    @MethodLabel
    g.d_2<String> postActionWithId(@ParameterTag String url, @p("action") String param_action, @p("id") int id);
    @MethodLabel
    g.d_2<MapsList> getMaps(@ParameterTag String url, @p("action") String param_action, @p("filter") String param_filter);
    @MethodLabel
    g.d_2<UnitsList> getUnits(@ParameterTag String url, @p("action") String param_action, @p("filter") String param_filter);
    @MethodLabel
    g.d_2<NewsList> getNews(@ParameterTag String url, @p("action") String param_action, @p("filter") String param_filter);
    @MethodLabel
    g.d_2<CommentsList> getComments(@ParameterTag String url, @p("action") String param_action, @p("filter") String param_filter); // get list of comments
    @MethodLabel
    g.d_2<String> postComment(@ParameterTag String url, @p("action") String param_action, @p("comment_user_name") String param_user_name, @p("comment_user_message") String param_message, @p("comment_map_id") int id); // add comment
    @MethodLabel
    g.d_2<tokens_List> getTokens(@ParameterTag String url, @p("action") String param_action);
    @MethodLabel
    g.d_2<UpdateConfig> getUpdateVersions(@ParameterTag String url, @p("action") String param_action);
}
