/*
 * Lets the user browse 20 clock faces and pick one for the home-screen widgets. onCreate loads the
 * saved choice from the "veri" preferences and draws it through Goster. Ileri and Geri step
 * saat_no within 1..saat_sayisi and redraw. Kaydet stores the choice as a 0-based index under
 * "numara", which both widget providers read, then broadcasts an update to each provider and
 * closes the page. A banner ad loads first, and once it arrives an interstitial is loaded and
 * shown.
 */
package com.IxleRa.doctorwhosaat;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Anasayfa extends Activity {
	ImageView resim_kutu;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	/**
	 * 1-based number of the face on screen, which Goster turns into drawable s1..s20.
	 */
	int saat_no=1;
	/**
	 * Upper bound for Ileri, matching the 20 cases in Goster.
	 */
	int saat_sayisi=20;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anasayfa);
		sp=getSharedPreferences("veri", MODE_PRIVATE);
		editor=sp.edit();
		// Setting "ilk" to 1 tells the widget providers the page has been seen, so they do not
		// open it again on their own.
		editor.putInt("ilk", 1);
		editor.commit();
        // Read as a 1-based face number. After a widget update the stored value is one past the
        // index shown, so a widget showing ekran5 leaves 5 here and the page opens on that same
        // face.
        saat_no=sp.getInt("numara", 1);
		resim_kutu=findViewById(R.id.imageView1);

		Goster();

		// Any exception during ad setup is caught and ignored, so the picker still works without
		// ads.
		try{ 
			interstitial = new InterstitialAd(this);

			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			
			final AdRequest adRequest = new AdRequest.Builder().build();

            final AdView adView = findViewById(R.id.adView);

			adView.loadAd(adRequest);
				
			// Swapping in an empty listener on the first banner load stops later banner refreshes
			// from loading the interstitial again.
			adView.setAdListener(new AdListener() {
		        @Override 
		        public void onAdLoaded() { 
		        adView.setAdListener(new AdListener() {});
		        interstitial.loadAd(adRequest);
		        super.onAdLoaded(); 
		    }
		});
				
			interstitial.setAdListener(new AdListener() {
		        // The interstitial is shown as soon as it finishes loading.
		        @Override public void onAdLoaded() {
		            	interstitial.show();
		            }
		        });
			}
			    catch(Exception e){}		
	}	

	public void Kaydet(View v){
		// Converts the 1-based saat_no to the widgets' 0-based index. For example, saat_no 5
		// stores 4, the widget then shows ekran5 and advances the stored value to 5.
		editor.putInt("numara", saat_no-1);
		editor.commit();
//Widget-1 ///////////////////////////////////////////////////////////////////
        Intent intent = new Intent(this, DoctorWhoClock.class);
        // Sending ACTION_APPWIDGET_UPDATE with the provider's current ids makes it run onUpdate
        // now rather than at its next scheduled update. Both providers read and advance the same
        // "numara" key.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), DoctorWhoClock.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        sendBroadcast(intent);
//Widget-2 ///////////////////////////////////////////////////////////////////
        Intent intent2 = new Intent(this, DoctorWhoClock2.class);
        intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        AppWidgetManager widgetManager2 = AppWidgetManager.getInstance(getApplication());
        int[] appWidgetIds2 = widgetManager2.getAppWidgetIds(new ComponentName(getApplication(), DoctorWhoClock2.class));
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds2);
        sendBroadcast(intent2);
        
		String text=getResources().getString(R.string.msg);
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		
		// Closes the page once the choice is saved and the widgets are told to redraw.
		finish();
	}	

	public void Ileri(View v){

		// Caps saat_no at saat_sayisi; at 20 a further press only redraws the same face.
		if(saat_no<saat_sayisi){
			saat_no++;
		}
		Goster();
	}
	
	public void Geri(View v){

		// Keeps saat_no at 1 or above.
		if(saat_no>1){
			saat_no--;
		}
		Goster();
	}
	
	public void ClockAppShow(View v){
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
		.setData(Uri.parse(getResources().getString(R.string.market_url_clock)));
		startActivity(goToMarket);
	}
	
	public void OtherApps(View v){
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
		.setData(Uri.parse(getResources().getString(R.string.market_url)));
		startActivity(goToMarket);
	}
	
	public void Share(View v){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getText(R.string.share_msg_2));
		sendIntent.setType("text/plain");
		// Wraps the send intent in a chooser titled with share_msg, so the user picks the app that
		// receives the text.
		startActivity(Intent.createChooser(sendIntent,getResources().getText(R.string.share_msg)));
	}
	
	/**
	 * Maps saat_no 1..20 to drawables s1..s20. Any other value matches no case and leaves the
	 * current image in place.
	 */
	void Goster(){

		switch(saat_no){
		case 1:
			resim_kutu.setImageResource(R.drawable.s1);
			break;
		case 2:
			resim_kutu.setImageResource(R.drawable.s2);
			break;
		case 3:
			resim_kutu.setImageResource(R.drawable.s3);
			break;
		case 4:
			resim_kutu.setImageResource(R.drawable.s4);
			break;
		case 5:
			resim_kutu.setImageResource(R.drawable.s5);
			break;
		case 6:
			resim_kutu.setImageResource(R.drawable.s6);
			break;
		case 7:
			resim_kutu.setImageResource(R.drawable.s7);
			break;
		case 8:
			resim_kutu.setImageResource(R.drawable.s8);
			break;
		case 9:
			resim_kutu.setImageResource(R.drawable.s9);
			break;
		case 10:
			resim_kutu.setImageResource(R.drawable.s10);
			break;
		case 11:
			resim_kutu.setImageResource(R.drawable.s11);
			break;
		case 12:
			resim_kutu.setImageResource(R.drawable.s12);
			break;
		case 13:
			resim_kutu.setImageResource(R.drawable.s13);
			break;			
		case 14:
			resim_kutu.setImageResource(R.drawable.s14);
			break;
		case 15:
			resim_kutu.setImageResource(R.drawable.s15);
			break;
		case 16:
			resim_kutu.setImageResource(R.drawable.s16);
			break;
		case 17:
			resim_kutu.setImageResource(R.drawable.s17);
			break;
		case 18:
			resim_kutu.setImageResource(R.drawable.s18);
			break;
		case 19:
			resim_kutu.setImageResource(R.drawable.s19);
			break;
		case 20:
			resim_kutu.setImageResource(R.drawable.s20);
			break;
		}
	}
}
