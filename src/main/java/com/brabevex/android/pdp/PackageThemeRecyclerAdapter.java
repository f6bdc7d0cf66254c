/*
 * Shows theme variants as checkable EventFilterView items and reports taps to a listener.
 * setThemes replaces the list and the selected code, then redraws every row. onBindViewHolder
 * colours each row from its variant's code: the background is darkened to 85% and the
 * selected-text colour is picked for contrast. The row whose code equals selectedThemeCode is
 * checked. A tap only forwards the variant to the listener and never changes selectedThemeCode
 * here, so the check moves only when the caller calls setThemes again with a new code.
 */
package com.brabevex.android.pdp;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIThemeVariant;
import com.brabevex.android.ui.view.EventFilterView;

import java.util.ArrayList;
import java.util.List;

public class PackageThemeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<CIThemeVariant> themeVariants = new ArrayList<>();
    ThemeSelectionListener listener;
    /**
     * Compared with equals in onBindViewHolder, so a null passed through setThemes throws a
     * NullPointerException when the first row binds.
     */
    String selectedThemeCode = "";

    public void setListener(ThemeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackageThemeRecyclerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageThemeRecyclerAdapter.ViewHolder viewHolder = (ViewHolder) holder;
        final CIThemeVariant themeVariant = themeVariants.get(position);
        viewHolder.root.setOnClickListener(null);
        // The lambda captures this position's variant, so a recycled row reports the item it now
        // shows and not the one it showed before.
        viewHolder.root.setOnClickListener((v) -> onThemeClicked(themeVariant, v));
        viewHolder.mthemeSelectionView.setText(themeVariant.getThemeName());
        // Color.parseColor throws IllegalArgumentException on an unparsable code. For "#FFC8C8"
        // the channels 255,200,200 become 216,170,170.
        viewHolder.mthemeSelectionView.setColor(adjustColorBrightness(Color.parseColor(themeVariant.getThemeCode()), 0.85f));
        viewHolder.mthemeSelectionView.setSelectedTextColor(getContrastTextColor(Color.parseColor(themeVariant.getThemeCode())));
        // On a match, applyChecked(true) runs only if the view isn't already checked. Any other
        // row gets setChecked(false), which clears a check left over from the item a recycled view
        // showed before.
        if (selectedThemeCode.equals(themeVariant.getThemeCode())) {
            if (!viewHolder.mthemeSelectionView.isChecked()) {
                viewHolder.mthemeSelectionView.applyChecked(true);
            }
        } else {
            viewHolder.mthemeSelectionView.setChecked(false);
        }
    }

    private void onThemeClicked(CIThemeVariant variant, View v) {
        // listener is null until setListener is called, so a tap before that throws a
        // NullPointerException.
        listener.onThemeSelected(variant);
    }

    // Dark colours get white text, light colours black text.
    public static int getContrastTextColor(int color) {

        // Weighted sum of the channels, scaled to 0..1. White text is chosen when luminance is at
        // most 0.65. Pure red gives 0.299, so d is 0.701 and the text is white. Yellow gives
        // 0.886, so d is 0.114 and the text is black.
        double luminance = (0.299 * Color.red(color)
                + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255d;
        double d = 1 - luminance;

        return d >= 0.35 ? Color.WHITE : Color.BLACK;
    }

    /**
     * Multiplies each RGB channel by factor and keeps alpha unchanged; the int cast truncates. With
     * factor=0.85, 255 becomes 216 and 200 becomes 170. The max(…, 0) only matters for a negative factor.
     */
    public static int adjustColorBrightness(int color, float factor) {

        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newRed = Math.max((int) (red * factor),0);
        int newGreen = Math.max((int) (green * factor),0);
        int newBlue = Math.max((int) (blue * factor),0);

        return Color.argb(alpha, newRed, newGreen, newBlue);
    }

    @Override
    public int getItemCount() {
        return themeVariants.size();
    }

    public void setThemes(List<CIThemeVariant> themeVariants, String selectedThemeCode) {
        // Stores the caller's list reference as is, so later edits to that list change what the
        // adapter reads without any notify call.
        this.themeVariants = themeVariants;
        this.selectedThemeCode= selectedThemeCode;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        CIThemeVariant variant = themeVariants.get(position);
        // The id is the hash of name and code joined together. Variants whose joined strings
        // match, such as name "AB" with code "C" and name "A" with code "BC", get the same id.
        return (variant.getThemeName() + variant.getThemeCode()).hashCode();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class, so they are
     * non-null once the constructor returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.theme_selection_button)
        EventFilterView mthemeSelectionView;
        @BindView(R.id.root)
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped variant. The adapter makes no selection change of its own.
     */
    public interface ThemeSelectionListener{
        public void onThemeSelected(CIThemeVariant themeVariant);
    }
}
