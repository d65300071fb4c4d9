/*
 * Binds the fixed COLORS array to square 40 dp swatch views. A tap stores the tapped position as
 * selectedPosition, rebinds every row so the old swatch shrinks to 60% and the new one shows full
 * size, then passes the position to the listener. Positions are indices into COLORS, and
 * SplashView takes them as colorMode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The splash screen's colour list: a swatch per colour, the selected one shown full size. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public static final int[] COLORS = {Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0};
    public int selectedPosition = 0;
    private final Context context;
    private final OnColorClickListener listener;

    public ColorAdapter(Context context, OnColorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40 dp in pixels: at a density of 2 this gives 80 px.
        int size = ImageUtils.dpToPx(context, 40);
        View swatch = new View(context);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        float size = position == selectedPosition ? 1f : 0.6f;
        holder.itemView.setScaleX(size);
        holder.itemView.setScaleY(size);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at the time of the tap, not the position it had when
                // bound.
                selectedPosition = holder.getAdapterPosition();
                // A full rebind, so that both the old and the new selection are redrawn at their
                // new scale.
                notifyDataSetChanged();
                listener.onColorClick(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public static class ColorItem {
        public final int color;

        public ColorItem(int color) {
            this.color = color;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(int position);
    }
}
