/*
 * Binds a list of Comments to RecyclerView rows, each showing the user name in bold, two spaces,
 * the message, and a relative date. onCreateViewHolder inflates comments_list_item into a
 * CommentViewHolder, and onBindViewHolder casts back to that type, so only holders made here may
 * reach it. The date string is parsed with MainApplication.dateFormat and turned into relative
 * text against AppConstants.clickDate.
 */
package app.comments;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;
import app.main.MainApplication;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.user_comment.Comments;

import java.text.ParseException;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, not copied, so edits to the caller's list reach the adapter and show only
     * once RecyclerView is notified.
     */
    public List<Comments> comments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // Make just the bit you want bold
        spannable.append(comments.get(position).getComment_user_name());
        // The span starts at the length minus the name's length, which right after the first
        // append is exactly the name; for the name "Ann" the span covers 0 to 3 and leaves the
        // message unstyled.
        spannable.setSpan(new BoldNameSpan(CommentsAdapter.this), spannable.length()-comments.get(position).getComment_user_name().length(), spannable.length(),0);
        // Make the rest normal
        spannable.append("  "+comments.get(position).getComment_user_message());

        commentViewHolder.commentText.setText(spannable);
        try {
            // MainApplication.timeAgo receives both the parsed comment date and
            // AppConstants.clickDate, and its result becomes the row's date text.
            commentViewHolder.dateText.setText(MainApplication.timeAgo(  MainApplication.dateFormat.parse(comments.get(position).getComment_user_date()),AppConstants.clickDate) );
        } catch (ParseException e) {
            // On a ParseException the error is only printed, and dateText keeps whatever text the
            // recycled holder already showed.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_list_item, parent, false);

        return new CommentViewHolder(view);
    }


    public CommentsAdapter(List<Comments> comments) {
        super();
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; both views are
     * looked up once per inflated row.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView commentText;
        public TextView dateText;


        public CommentViewHolder(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.commentText);
            dateText = itemView.findViewById(R.id.commentDate);
        }
    }

}
