/*
 * Hosts a full-screen ad browser built in code: a WebView filling the space above a row of
 * buttons. onCreate ties a new AdServer to this activity as its listener, takes category and
 * language from the launching intent, loads page 0 and starts two worker threads, one that fetches
 * the free cash amount and one that waits to reveal the free-cash button. Page loads make the
 * WebView visible, load errors leave the screen, and the cash amount is written onto the button.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The interstitial and free-cash screen (AdServer.startFetch / startPrefetch): the ad pages of its
 * category with Prev and Next, Continue (back to the game), Exit, and a free-cash button that shows
 * once this screen's free-cash check says yes and leads to the free-cash offers.
 */
public class AdServerActivity extends Activity implements AdListener, View.OnClickListener
{
	AdServer adServer;
	/**
	 * The page shown now; AdServer.showNext and showPrevious update it before loading.
	 */
	int currentAd = 0;
	Button freeCashButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adServer = new AdServer(this);
		// Set before any page loads, so loads, failures and cash updates reach this activity
		// instead of NoOpAdListener.
		adServer.listener = this;
		// A missing extra gives -1, which showAd turns into the first language.
		adServer.languageIndex = getIntent().getIntExtra("language", -1);
		adServer.adCategory = getIntent().getStringExtra("category");
		adServer.webView = new WebView(this);
		adServer.webView.getSettings().setJavaScriptEnabled(true);
		adServer.webView.setWebViewClient(new AdServer.adWebViewClient(adServer));
		// Shown once the page has loaded (onAdLoaded).
		adServer.webView.setVisibility(View.INVISIBLE);

		LinearLayout buttons = new LinearLayout(this);
		addButton(buttons, "Prev", new PrevButtonListener(this));
		addButton(buttons, "Next", new NextButtonListener(this));
		freeCashButton = addButton(buttons, "Free cash", this);
		freeCashButton.setVisibility(View.GONE);
		addButton(buttons, "Continue", new ContinueButtonListener(this));
		addButton(buttons, "Exit", new ExitButtonListener(this));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the WebView take all the height left after the button row.
		layout.addView(adServer.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		layout.addView(buttons);
		setContentView(layout);

		adServer.showAd(currentAd);
		// Both are blocking jobs and are kept off the UI thread.
		new Thread(new AdServerFetchTask(adServer)).start();
		new Thread(new FreeCashWaiterTask(this, freeCashButton)).start();
	}

	private Button addButton(LinearLayout buttons, String label, View.OnClickListener listener)
	{
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		buttons.addView(button);
		return button;
	}

	/**
	 * The free-cash button: the first free-cash offer.
	 */
	@Override
	public void onClick(View view)
	{
		// Switches the screen to FREECASH for good: later Next and Prev page through that
		// category.
		adServer.adCategory = "FREECASH";
		currentAd = 0;
		adServer.showAd(currentAd);
	}

	@Override
	public void onAdLoaded()
	{
		adServer.webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCashUpdated(int cash)
	{
		// Reached on the UI thread through FreeCodeUiUpdate, so changing the button here is
		// allowed.
		freeCashButton.setText("Free cash: " + cash);
	}

	/**
	 * A page that cannot load leaves the screen for the game.
	 */
	@Override
	public void onAdFailed()
	{
		// Any load error, including one on a later page, ends the screen.
		adServer.resume();
	}
}
