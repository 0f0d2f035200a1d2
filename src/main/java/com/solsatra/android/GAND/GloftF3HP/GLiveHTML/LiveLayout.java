/*
 * A bare RelativeLayout: the constructor ignores its activity argument and adds no views, so its
 * children come from whoever fills it.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The content view of the GLLive screen: it holds the page's WebView, the keyboard overlay and
 * the popups.
 */
final class LiveLayout extends RelativeLayout{

	LiveLayout(Context context, GLLiveActivity activity){
		super(context);
	}
}
