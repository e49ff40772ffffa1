/*
 * Shows the comments for one map passed in the Intent and lets the user post one. loadComments
 * snapshots cached comments, then requests rows flagged comment_user_is_checked = 1 from the
 * server; on success it merges them into the local comments database and re-reads it, and on an
 * error or failure it reads the cache, so the list always comes from the database. The dialog
 * checks both fields, saves the name in preferences and posts; the server's reply text appears in
 * a Snackbar. MainApplication.commentsCall holds the pending read so onDestroy can cancel it.
 */
package com.welreria.clashbaselayoutslink.user_comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.CommentsAdapter;
import app.constants.AppConstants;
import app.main.MainApplication;
import app.network.api.ClashService;
import app.storage.FolderController;

import app.network.client.RetrofitClient;

import com.welreria.clashbaselayoutslink.Permissions.BaseActivity;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class Activity_user_comments extends BaseActivity {

    /**
     * Replaced each time the dialog opens; the send handler finds its fields through this view.
     */
    public View dialogView;

    public LinearLayout addCommentLayout;
    public Toolbar toolbar;

    /**
     * Anchor for every Snackbar, so onCreate finds it before any request is started.
     */
    public      CoordinatorLayout coordinatorLayout;

    /**
     * Must be set before loadComments or insertComment run, because both read map.getId().
     */
    public Maps map;

    public TextView commentsCountText;

    /**
     * The list that is shown, always re-read from the local database rather than taken straight
     * from the response.
     */
    public List<Comments> comments;
    /**
     * Cache snapshot taken before the request; it picks update versus insert during the merge and
     * supplies the count when the request fails.
     */
    public List<Comments> savedComments;

    public RecyclerView commentsRecycler;
    public RecyclerView.LayoutManager layoutManager;
   public CommentsAdapter commentsAdapter;

    /**
     * Kept in a field so the send handler can dismiss it after a valid submission.
     */
    public AlertDialog commentDialog;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comments);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        initToolbar();
        new FolderController(this);
        // Precondition: the launching Intent must carry a Maps under "selected_map", since
        // loadComments runs next and reads its id.
        map = (Maps) getIntent().getSerializableExtra("selected_map");
        commentsCountText = (TextView) findViewById(R.id.commentTitle);
        commentsRecycler = (RecyclerView) findViewById(R.id.comments_list);

        // The list fills in asynchronously once Retrofit delivers the response on the main thread.
        loadComments();

        addCommentLayout = (LinearLayout) findViewById(R.id.addunits);
        addCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflated with a null root because the AlertDialog supplies the parent when it
                // sets this view.
                dialogView = LayoutInflater.from(Activity_user_comments.this).inflate(R.layout.comment_dialog, null);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Activity_user_comments.this);
                dialogBuilder.setView(dialogView);
                commentDialog = dialogBuilder.create();

                commentDialog.show();

                // The id addunits also exists in the activity layout; searching dialogView finds
                // the dialog's send button instead.
                LinearLayout sendCommentLayout = (LinearLayout) dialogView.findViewById(R.id.addunits);
                final EditText nameEdit = (EditText) dialogView.findViewById(R.id.dialog_text_user_name);
                final EditText commentEdit = (EditText) dialogView.findViewById(R.id.dialog_text_the_comment);
                final TextView errorText = (TextView) dialogView.findViewById(R.id.text_error);

                // Pre-fills the name saved by an earlier successful send, or an empty field if
                // none was saved.
                nameEdit.setText(MainApplication.preferences.getString(AppConstants.userNameKey, ""));

                sendCommentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three checks cover each empty combination with its own message;
                        // isEmpty trims, so a name of "  " with comment "hi" lands in this first
                        // branch.
                        if (isEmpty(nameEdit) && !isEmpty(commentEdit)) {
                            errorText.setText("Please Enter your name");
                            errorText.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (isEmpty(commentEdit) && !isEmpty(nameEdit)) {
                            errorText.setText("Please write your comment");
                            errorText.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (isEmpty(nameEdit) && isEmpty(commentEdit)) {
                            errorText.setText("Please Enter your name and comment");
                            errorText.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Reached only when both fields have text. commit writes the name
                        // synchronously before posting, and the dialog closes without waiting for
                        // the server reply.
                        if (!isEmpty(nameEdit) && !isEmpty(commentEdit)) {
                            MainApplication.editor.putString(AppConstants.userNameKey, nameEdit.getText().toString());
                            MainApplication.editor.commit();
                            insertComment(nameEdit.getText().toString(), commentEdit.getText().toString());
                            commentDialog.dismiss();
                        }
                    }
                });

            }
        });

    }



    /**
     * Posts the comment for the current map. The comment list is not reloaded here, so the new
     * comment shows up only on a later loadComments.
     */
    public void insertComment(String name, String commentEdit) {


        RetrofitClient.getClient().create(ClashService.class)
                .postComment("http://www.host-one.example/endpoint.php/",
                        "insertComment",
                        name,commentEdit,map.getId()
                ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<String> call, @androidx.annotation.NonNull Response<String> response) {

                if (response.isSuccessful()) {
                    // A successful response with no body shows nothing.
                    if (response.body()==null){
                        return;
                    }
                    Snackbar.make(coordinatorLayout, response.body(),Snackbar.LENGTH_SHORT).show();
                }else {
                    // Non-2xx responses and network failures both show the same generic message.
                    Snackbar.make(coordinatorLayout, "An error occurred Please try again!",Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<String> call, @androidx.annotation.NonNull Throwable t) {
                Snackbar.make(coordinatorLayout, "An error occurred Please try again!",Snackbar.LENGTH_SHORT).show();

            }
        });



    }


    /**
     * Trims before measuring, so whitespace-only input counts as empty: "   " has trimmed length 0
     * and returns true.
     */
    public final boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() > 0){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops a pending comments request so its callback does not touch the views of a destroyed
        // activity; onCreate calls loadComments, which sets this field.
        MainApplication.commentsCall.cancel();
    }

    public void loadComments() {
        // Read before the request so it shows the cache as it was before the merge.
        savedComments = MainApplication.commentsDatabase.getCommentsList(map.getId(), " ORDER BY comment_user_date DESC");
        // Kept in a shared static field so onDestroy can cancel it; any later call overwrites it.
        MainApplication.commentsCall=                 RetrofitClient.getClient().create(ClashService.class)
                .getComments("http://www.host-one.example/endpoint.php/",
                        "readComments",
                        " WHERE comment_map_id = " + map.getId() + " AND comment_user_is_checked = 1 ORDER BY comment_user_date DESC"
                );
        MainApplication.commentsCall.enqueue(new Callback<CommentsList>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<CommentsList> call, @androidx.annotation.NonNull Response<CommentsList> response) {

                if (response.isSuccessful()) {
                    if (response.body()==null){
                        return;
                    }
                    // Recycler setup is repeated in every branch because it only happens once a
                    // response or failure arrives.
                    commentsRecycler.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(Activity_user_comments.this);
                    commentsRecycler.setLayoutManager(layoutManager);
                    commentsRecycler.setNestedScrollingEnabled(false);

                    comments = response.body().getCommentsList();
                    // Merges the fetched rows into the local table, then re-reads it so the list
                    // uses the database's ordering and also keeps cached rows.
                    MainApplication.commentsDatabase.insert_update_comments_list(comments, savedComments);
                    comments = MainApplication.commentsDatabase.getCommentsList(map.getId(), " ORDER BY comment_user_date DESC");
                            // Example: 0 rows shows "Comments", and 3 rows shows "3 Comments".
                            if (comments.size()==0){
                                commentsCountText.setText("Comments");
                            }else{
                                commentsCountText.setText(comments.size()+" Comments");

                            }
                    commentsAdapter = new CommentsAdapter(comments);
                    commentsRecycler.setAdapter(commentsAdapter);

                } else {
                    // An unsuccessful HTTP status falls back to the cached comments, the same as a
                    // network failure.
                    if (savedComments.size()==0){
                        commentsCountText.setText("Comments");
                    }else{
                        commentsCountText.setText(savedComments.size()+" Comments");

                    }
                    commentsRecycler.setHasFixedSize(true);

                    layoutManager = new LinearLayoutManager(Activity_user_comments.this);
                    commentsRecycler.setLayoutManager(layoutManager);
                    commentsRecycler.setNestedScrollingEnabled(false);
                    comments = MainApplication.commentsDatabase.getCommentsList(map.getId(), " ORDER BY comment_user_date DESC");
                    commentsAdapter = new CommentsAdapter(comments);
                    commentsRecycler.setAdapter(commentsAdapter);
                }

            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<CommentsList> call, @androidx.annotation.NonNull Throwable t) {

                // On a network failure the count comes from the pre-request snapshot and the list
                // is read from the cache.
                if (savedComments.size()==0){
                    commentsCountText.setText("Comments");
                }else{
                    commentsCountText.setText(savedComments.size()+" Comments");

                }
                commentsRecycler.setHasFixedSize(true);

                layoutManager = new LinearLayoutManager(Activity_user_comments.this);
                commentsRecycler.setLayoutManager(layoutManager);
                commentsRecycler.setNestedScrollingEnabled(false);
                comments = MainApplication.commentsDatabase.getCommentsList(map.getId(), " ORDER BY comment_user_date DESC");
                commentsAdapter = new CommentsAdapter(comments);
                commentsRecycler.setAdapter(commentsAdapter);
            }
        });

    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp_2);
        // Makes the navigation icon go through onBackPressed, so it behaves like the system back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
