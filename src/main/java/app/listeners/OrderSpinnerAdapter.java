/*
 * Supplies a spinner with one text row per list item, using the spinner_simple_item layout. A null
 * list yields zero entries, and each item's id is simply its position.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.elsatec.player.R;

import java.util.ArrayList;
import java.util.List;

public final class OrderSpinnerAdapter extends BaseAdapter {
   public final AppCompatActivity context;
   public final List items;

   public OrderSpinnerAdapter(AppCompatActivity context, ArrayList items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public final int getCount() {
      List list = this.items;
      return list == null ? 0 : list.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // Each call inflates a new row; the item is cast to CharSequence, so every list element must
      // be text or the cast throws.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.spinner_simple_item, parent, false);
      ((TextView) convertView.findViewById(R.id.tv_movie_category)).setText((CharSequence)this.items.get(position));
      return convertView;
   }
}
