/*
 * Pager pages, one per URL in images: each page is inflated when the pager asks for it, filled by
 * Picasso, and removed when the pager lets it go.
 */
package it.valvatro.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import it.valvatro.stazionesalerno.R;

/**
 * One item_pager_image page per image URL, loaded through Picasso.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private String[] images;
	private Activity activity;

	public ImagePagerAdapter(String[] images, Activity activity) {
		this.images = images;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = activity.getLayoutInflater().inflate(R.layout.item_pager_image, container, false);
		// Picasso loads in the background, so the page is returned before its picture is shown.
		Picasso.with(activity).load(images[position]).into((ImageView) imageLayout.findViewById(R.id.image));
		container.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The inflated layout itself is the page key that instantiateItem returns and destroyItem
		// removes.
		return view == object;
	}
}
