/*
 * Filters the verses adapter's list by text, using a full copy kept in adapter.allVerses. On its
 * first call performFiltering takes that copy from adapter.verses, then builds the matching list.
 * publishResults makes that list the adapter's verses and redraws it. Android's Filter runs
 * performFiltering off the main thread and publishResults on it, with FilterResults carrying the
 * list between them.
 */
package app.verses.ui;

import android.widget.Filter;

import app.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the verses adapter to items whose normalizedText field contains the query, ignoring case.
 */
public class SearchFilter extends Filter {
    public final VersesAdapter adapter;

    @Override
    public Filter.FilterResults performFiltering(CharSequence object) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        List<Favorite> results = new ArrayList<>();
        // The copy is taken once only. Later filters search it even if adapter.verses has since
        // been replaced, so the full set is the verses present at the first filter.
        if (adapter.allVerses == null) {
            adapter.allVerses = new ArrayList<>(adapter.verses);
        }

        // A null or empty query returns allVerses itself, not a copy. After publishResults the
        // adapter's verses and allVerses are then the same list, so edits to shown items reach the
        // full set.
        if (object != null && object.length() != 0) {
            // Query and text are both lowercased with the default locale before contains. For
            // example, query "LUZ" matches text "la luz". Any non-empty query, even one space,
            // goes through the loop.
            String query = object.toString().toLowerCase();
            for (int verse = 0; verse < adapter.allVerses.size(); verse++) {
                // Each match is rebuilt as a new Favorite, so edits to a filtered item do not
                // reach the full set. The favorite flag is passed as 1 or 0.
                if (adapter.allVerses.get(verse).normalizedText.toLowerCase().contains(query.toString())) {
                    results.add(new Favorite(
                            adapter.allVerses.get(verse).verseId,
                            adapter.allVerses.get(verse).verseNumber,
                            adapter.allVerses.get(verse).color,
                            adapter.allVerses.get(verse).chapterId,
                            adapter.allVerses.get(verse).chapterNumber,
                            adapter.allVerses.get(verse).text,
                            adapter.allVerses.get(verse).note,
                            adapter.allVerses.get(verse).bookName,
                            adapter.allVerses.get(verse).normalizedText,
                            adapter.allVerses.get(verse).favorite ? 1 : 0,
                            adapter.allVerses.get(verse).bookNumber,
                            adapter.allVerses.get(verse).bookId));
                }
            }
            // Count and values come from the same list, so the count equals the number of rebuilt
            // matches, zero when nothing matches.
            filterResults.count = results.size();
        } else {
            filterResults.count = adapter.allVerses.size();
            results = adapter.allVerses;
        }
        filterResults.values = results;

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Replaces the shown list instead of changing it in place; notifyDataSetChanged then
        // redraws every row.
        adapter.verses = (ArrayList<Favorite>) results.values;
        adapter.notifyDataSetChanged();
    }

    public SearchFilter(VersesAdapter versesAdapter) {
        this.adapter = versesAdapter;
    }
}
