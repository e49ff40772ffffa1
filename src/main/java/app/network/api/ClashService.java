/*
 * Retrofit interface for a form-encoded POST API. Every method takes the full endpoint through
 * @Url, which overrides the base URL, and an action field naming the server operation. The list
 * calls also send a filter string that the loaders build as a SQL-style clause. Gson converts
 * responses into the list wrapper types, while postActionWithId and postComment are typed as
 * Call<String>.
 */
package app.network.api;

import app.update.UpdateConfig;

import com.welreria.clashbaselayoutslink.News.NewsList;
import com.welreria.clashbaselayoutslink.maps.MapsList;
import com.welreria.clashbaselayoutslink.tokens.tokens_List;
import com.welreria.clashbaselayoutslink.units.UnitsList;
import com.welreria.clashbaselayoutslink.user_comment.CommentsList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ClashService {
    @FormUrlEncoded
    @POST
    Call<String> postActionWithId(@Url String url, @Field("action") String action, @Field("id") int id);
    @FormUrlEncoded
    @POST
    Call<MapsList> getMaps(@Url String url, @Field("action") String action, @Field("filter") String filter);
    @FormUrlEncoded
    @POST
    Call<UnitsList> getUnits(@Url String url, @Field("action") String action, @Field("filter") String filter);
    @FormUrlEncoded
    @POST
    Call<NewsList> getNews(@Url String url, @Field("action") String action, @Field("filter") String filter);
    @FormUrlEncoded
    @POST
    Call<CommentsList> getComments(@Url String url, @Field("action") String action, @Field("filter") String filter); // get list of comments
    /**
     * Sends the user name, message and target map ID as separate form fields along with the
     * action.
     */
    @FormUrlEncoded
    @POST
    Call<String> postComment(@Url String url, @Field("action") String action, @Field("comment_user_name") String userName, @Field("comment_user_message") String message, @Field("comment_map_id") int mapId); // add comment
    @FormUrlEncoded
    @POST
    Call<tokens_List> getTokens(@Url String url, @Field("action") String action);
    @FormUrlEncoded
    @POST
    Call<UpdateConfig> getUpdateVersions(@Url String url, @Field("action") String action);
}
