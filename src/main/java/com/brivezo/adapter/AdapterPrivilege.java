/*
 * Feeds a ViewPager with one full-width banner page per Privilege in the supplied list.
 * instantiateItem inflates a fresh page, sizes and loads its cover, adds the page to the container
 * and returns the page itself as the key. isViewFromObject compares that key by identity, and
 * destroyItem removes it. Each cover carries its Privilege as its tag so that onClick can hand it
 * to the registered listener.
 */
package com.brivezo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivezo.core.Configurators;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.Privilege;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.assist.ImageSize;
import com.brivezo.util.CollectionUtil;

import java.util.List;

public class AdapterPrivilege extends PagerAdapter implements View.OnClickListener {

	private Context context;
	private List<Privilege> privileges;
	private final ImageSize coverSize;
	public AdapterPrivilege(Context context, List<Privilege> privileges) {
		this.context = context;
		this.privileges = privileges;
		int screenWidth = Configurators.getScreenWidth(context);
		// Keeps a 1080:216 aspect ratio: a 1080 px screen gives 216 px and a 720 px screen gives
		// 144 px, with integer division truncating.
		int coverHeight = screenWidth * 216 / 1080;
		this.coverSize = new ImageSize(screenWidth, coverHeight);
		
	}
	
	public boolean isEmpty() {
		return getCount() == 0;
	}
	
	@Override
	public int getCount() {
		return CollectionUtil.size(privileges);
	}
	
	public Privilege getItem(int position) {
		return CollectionUtil.get(privileges, position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View root = View.inflate(context, R.layout.activity_privilege_item, null);
		ImageView cover = (ImageView) root.findViewById(R.id.img_privilege_item_cover);
		// The explicit height gives the cover the banner height regardless of the loaded image's
		// own size.
		cover.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, coverSize.getHeight()));
		Privilege privilege = getItem(position);
		if(privilege != null){
			ImageLoader.getInstance().displayImage(privilege.getCover(), cover, coverSize);
		}
		container.addView(root);
		
		// The tag may be null when the position has no item; onClick skips such covers.
		cover.setTag(privilege);
		cover.setOnClickListener(this);
		return root;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if(object != null && object instanceof View){
			container.removeView((View) object);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	//##########Click##########
	
	public void onClick(View view) {
		Privilege model = (Privilege) view.getTag();
		if(clickListener != null && model != null){
			if(!TextUtils.isEmpty(model.getId() + "")){
				clickListener.onClickPrivilege(model);
			}
		}
	}
	 
	//##########Listener##########
	
	private AdapterPrivilege$IOnClickPrivilegeListener clickListener;

	public void setIOnClickPrivilegeListener(AdapterPrivilege$IOnClickPrivilegeListener listener) {
		this.clickListener = listener;
	}
}
