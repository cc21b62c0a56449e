/*
 * Robolectric tests that drive the Anasayfa face picker the way a user does and check what it
 * shows, stores and sends. open seeds "numara" in the "veri" preferences before the activity is
 * built. press clicks a button found by its text, and face reads back which drawable resource
 * imageView1 was loaded from. Every test starts with open, since the activity reads the seeded
 * value while it is being set up.
 */
package com.IxleRa.doctorwhosaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnasayfaTest {

	static Anasayfa open(int numara) {
		// commit writes synchronously, so the value is in place before setup runs the activity's
		// create, start and resume steps.
		RuntimeEnvironment.getApplication().getSharedPreferences("veri", Context.MODE_PRIVATE).edit().putInt("numara", numara).commit();
		return Robolectric.buildActivity(Anasayfa.class).setup().get();
	}

	// Presses the layout's button that carries this word, as a user does.
	static void press(Anasayfa a, String word) {
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first matching view; a word that no view carries leaves the list empty, and
		// get(0) throws IndexOutOfBoundsException, failing the test.
		found.get(0).performClick();
	}

	static int face(Anasayfa a) {
		// The shadow reports the resource id the drawable was inflated from, so face 7 reads back
		// as R.drawable.s7; it is meaningful only while imageView1 holds a drawable loaded from a
		// resource.
		return shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensOnTheSavedFace() {
		Anasayfa a = open(7);
		assertEquals(R.drawable.s7, face(a));
		// Opening the picker also sets "ilk" to 1, the same flag DoctorWhoClockTest expects after
		// the widget opens the picker on a first run.
		assertEquals(1, a.getSharedPreferences("veri", Context.MODE_PRIVATE).getInt("ilk", 0));
	}

	@Test
	public void browsesBetweenFaceOneAndTwenty() {
		Anasayfa a = open(19);
		// Browsing is clamped to 1..20. From 19, two steps forward stop at 20. After 20 steps back
		// from 19, one step forward gives 2, which shows the floor was 1 and that nothing wrapped.
		press(a, "İleri");
		press(a, "İleri");
		assertEquals(R.drawable.s20, face(a));
		press(a, "Geri");
		assertEquals(R.drawable.s19, face(a));
		for (int i = 0; i < 20; i++) {
			press(a, "Geri");
		}
		press(a, "İleri");
		assertEquals(R.drawable.s2, face(a));
	}

	@Test
	public void savesTheFaceAndUpdatesBothWidgets() {
		Anasayfa a = open(4);
		press(a, "Kaydet");
		// Face 4 is stored as 3, one below the face shown; the widget tests show a widget
		// displaying the face one above "numara", so this gives s4.
		assertEquals(3, a.getSharedPreferences("veri", Context.MODE_PRIVATE).getInt("numara", -1));
		// Broadcasts are recorded in the order they were sent, so the indexes fix DoctorWhoClock's
		// update before DoctorWhoClock2's.
		List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
		assertEquals(DoctorWhoClock.class.getName(), sent.get(0).getComponent().getClassName());
		assertEquals(DoctorWhoClock2.class.getName(), sent.get(1).getComponent().getClassName());
		for (Intent i : sent) {
			assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, i.getAction());
		}
		assertEquals(a.getString(R.string.msg), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void storeButtonsOpenTheirAddresses() {
		Anasayfa a = open(1);
		press(a, "Saat");
		// getNextStartedActivity removes the intent it returns, so the second call below sees the
		// Diğer button's intent rather than this one again.
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(a.getString(R.string.market_url_clock)), store.getData());
		press(a, "Diğer");
		assertEquals(Uri.parse(a.getString(R.string.market_url)), shadowOf(a).getNextStartedActivity().getData());
	}

	@Test
	public void sharesTheAppAsText() {
		Anasayfa a = open(1);
		press(a, "Paylaş");
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT and carries share_msg as its
		// title; the text to share is share_msg_2.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getText(R.string.share_msg), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(a.getText(R.string.share_msg_2), send.getCharSequenceExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loadedBannerLeadsToTheInterstitialShown() {
		Anasayfa a = open(1);
		// Idling runs the onAdLoaded callbacks that the ad stubs post to the main looper; one
		// "Ads" log line means InterstitialAd.show ran exactly once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		// the banner refreshes: no second interstitial
		((AdView) a.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}
}
