package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the Tapjoy SDK's virtual-goods store screen (the SDK is not rebuilt): the detail
 * view's item, the currency name and the purchase the confirm dialog starts. The store's detail
 * view and purchase service are not rebuilt either, so a purchase buys nothing.
 */
public class TJCVirtualGoods extends Activity
{
	static boolean detailShown = false;
	static String detailItemId = "";
	static String currencyName = "";

	AlertDialog confirmDialog;

	static void updateDetailViewFromDownloader(TJCVirtualGoodUtil.DownloadVirtualGoodTask task)
	{
	}

	static void purchaseItem(TJCVirtualGoods goods)
	{
		goods.confirmDialog.dismiss();
	}
}
