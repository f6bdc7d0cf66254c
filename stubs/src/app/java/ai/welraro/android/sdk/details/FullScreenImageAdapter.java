// Stand-in for the chat SDK's image pager adapter (ai.welraro.android.sdk.details.FullScreenImageAdapter), which the
// tree does not hold. Compiled with the app (stubs/src/app/java), since it fills the SDK's FullScreenImageLayout.
// One page per image url, inflated from the given layout (a FullScreenImageLayout) and loading its image.
package ai.welraro.android.sdk.details;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {
    private final List<String> images;
    private final int layoutRes;
    private final SparseArray<FullScreenImageLayout> pages = new SparseArray<>();

    public FullScreenImageAdapter(List<String> images, int layoutRes) {
        this.images = images;
        this.layoutRes = layoutRes;
    }

    /** The page at this position, or null while the pager has not made it. */
    public FullScreenImageLayout getImageLayout(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FullScreenImageLayout page = (FullScreenImageLayout) LayoutInflater.from(container.getContext())
                .inflate(layoutRes, container, false);
        page.loadImage(images.get(position));
        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
