/*
 * List adapter that binds each TongueEntry's text in a bold asset font, with a star mirroring the
 * favorite column of the mystring table. Every getView call reuses or inflates a row, opens the
 * database, looks up the row whose tongue equals the text, sets the star, and closes everything.
 * Tapping the title starts ItemTongue with the text as the "form1" extra. Tapping the star reopens
 * the database and toggles favorite between yes and no.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortator.tonguetwisters.ItemTongue;
import com.tortator.tonguetwisters.R;

import java.util.ArrayList;
import java.util.List;

public class TongueListAdapter extends BaseAdapter {
    /**
     * Independent list copied from the entries passed to the constructor; later edits to items are
     * not reflected here.
     */
    public ArrayList<TongueEntry> allItems;
    public Context context;
    /**
     * The caller's list itself, so its size and order at call time drive getCount and getView.
     */
    public List<TongueEntry> items = null;
    public LayoutInflater inflater;
    /**
     * Both fields are replaced on every bind and every star click and closed before that call
     * returns; they only keep the latest pair.
     */
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;

    public class TongueListViewHolder {
        public TextView title;
        public ImageButton favoriteButton;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The id equals the position, so it shifts whenever entries are inserted or removed.
        return position;
    }

    public TongueListAdapter(Context ctx, List<TongueEntry> items) {
        this.context = ctx;
        this.items = items;
        this.inflater = LayoutInflater.from(ctx);
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final TongueListViewHolder holder;
        View outView;

        // Without a recycled view, inflate a row and store its title and star views in a holder
        // tag. With one, reuse the holder an earlier call stored.
        if (view == null) {
            holder = new TongueListViewHolder();
            outView = this.inflater.inflate(R.layout.adapter_item, null);
            holder.title = outView.findViewById(R.id.textView);
            holder.favoriteButton = outView.findViewById(R.id.favorite);
            outView.setTag(holder);
        } else {
            holder = (TongueListViewHolder) view.getTag();
            outView = view;
        }

        holder.title.setText(this.items.get(position).text);
        // The font is read from assets again on each bind.
        holder.title.setTypeface(Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);
        final String tongue = this.items.get(position).text;
        this.dbHelper = new DatabaseHelper(this.context);
        this.database = this.dbHelper.getWritableDatabase();
        // The text is bound as a selection argument, so the tongue column must match exactly. Only
        // the first row found is used.
        Cursor cursor = this.database.query("mystring", new String[]{"id", "tongue", "level", "favorite", "doptranskript", "sound", "save1", "save2"}, "tongue = ?", new String[]{tongue}, null, null, null);
        // With no matching row, the star keeps its current background, which on a recycled view
        // belongs to the previous row.
        if (cursor.moveToFirst()) {
            String favorite = cursor.getString(cursor.getColumnIndex("favorite"));
            // Case is ignored. Any value other than yes or no leaves the star untouched.
            if (favorite.equalsIgnoreCase("no")) {
                holder.favoriteButton.setBackgroundResource(R.drawable.stargrey1);
            }
            if (favorite.equalsIgnoreCase("yes")) {
                holder.favoriteButton.setBackgroundResource(R.drawable.stargreen);
            }
        }
        cursor.close();
        this.dbHelper.close();
        this.database.close();
        // The captured final position is looked up in items at click time, so the text used is
        // whatever sits there when tapped.
        holder.title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TongueListAdapter.this.context, ItemTongue.class);
                intent.putExtra("form1", TongueListAdapter.this.items.get(position).text);
                TongueListAdapter.this.context.startActivity(intent);
            }
        });
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tongue = TongueListAdapter.this.items.get(position).text;
                ContentValues values = new ContentValues();
                TongueListAdapter.this.dbHelper = new DatabaseHelper(TongueListAdapter.this.context);
                TongueListAdapter.this.database = TongueListAdapter.this.dbHelper.getWritableDatabase();
                Cursor cursor = TongueListAdapter.this.database.query("mystring", new String[]{"id", "tongue", "level", "favorite", "doptranskript", "sound", "save1", "save2"}, "tongue = ?", new String[]{tongue}, null, null, null);
                // Worked case: the row with id 5 holds favorite "YES". The tap writes "no" where
                // id = 5 and the star goes grey; the next tap writes "yes" and it goes green. If
                // no row matches, nothing is updated.
                if (cursor.moveToFirst()) {
                    // selection first names the id column to get its index, then becomes
                    // "favorite" for the lookup and the ContentValues key.
                    String selection = "id";
                    int idIndex = cursor.getColumnIndex(selection);
                    selection = "favorite";
                    String favorite = cursor.getString(cursor.getColumnIndex(selection));
                    String rowId;
                    if (favorite.equalsIgnoreCase("yes")) {
                        values.put(selection, "no");
                        rowId = cursor.getString(idIndex);
                        TongueListAdapter.this.database.update("mystring", values, "id = ?", new String[]{rowId});
                        holder.favoriteButton.setBackgroundResource(R.drawable.stargrey1);
                    } else if (favorite.equalsIgnoreCase("no")) {
                        values.put(selection, "yes");
                        rowId = cursor.getString(idIndex);
                        TongueListAdapter.this.database.update("mystring", values, "id = ?", new String[]{rowId});
                        holder.favoriteButton.setBackgroundResource(R.drawable.stargreen);
                    }
                }
                cursor.close();
                TongueListAdapter.this.dbHelper.close();
                TongueListAdapter.this.database.close();
            }
        });
        return outView;
    }
}
