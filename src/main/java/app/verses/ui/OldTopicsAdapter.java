/*
 * Shows one row per book of a list, with the book's name minus its spaces as the row text. A click
 * on a row calls HomeActivity.openBook with the row's position, the "old" tag and the activity
 * held by the shared static listener. The list is read by position for both drawing and clicks, so
 * the index passed to openBook is the book's place in this list.
 */
package app.verses.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordero.reinavalera.R;
import com.tordero.reinavalera.activities.HomeActivity;

import app.model.BookInfo;
import app.ui.HomeOldTopicListener;

import java.util.ArrayList;
import java.util.List;

public class OldTopicsAdapter extends RecyclerView.Adapter<OldTopicsAdapter.OldTopicViewHolder> {

    /**
     * Static, so every instance shares one listener. The click handler casts it to
     * HomeOldTopicListener and reads its activity, so it must hold that type before any row is
     * clicked.
     */
    public static OldTopicClickListener clickListener;
    public List<BookInfo> topics;

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes to it appear after a
     * notify call. The activity argument is not stored.
     */
    public OldTopicsAdapter(Activity activity, List<BookInfo> topics) {
        this.topics = new ArrayList<>();
        this.topics = topics;
    }

    @Override
    public OldTopicsAdapter.OldTopicViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View view;
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_notify_topics, container, false);
        return new OldTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OldTopicsAdapter.OldTopicViewHolder holder, int position) {
        // A failing lookup or a null name is caught and printed. The recycled row then keeps
        // whatever text it showed before.
        try {
            BookInfo topic = topics.get(position);
            // Every space is removed, e.g. a name "Ab Cd" is shown as "AbCd". The stored name is
            // left unchanged.
            holder.titleView.setText(topic.name.replace(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public interface OldTopicClickListener {
    }

    public class OldTopicViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView titleView;

        /**
         * The holder registers itself as the row's click handler, so each row handles its own
         * clicks.
         */
        public OldTopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_topic_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position as of the latest layout.
            int position = getLayoutPosition();
            // The cast runs before the try block, so it needs clickListener set to a
            // HomeOldTopicListener; openBook's own exceptions are caught and printed.
            HomeOldTopicListener topicListener = (HomeOldTopicListener) clickListener;
            try {
                HomeActivity.openBook(topicListener.activity, position, "old");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
