/*
 * Second home-screen widget with the same behaviour as DoctorWhoClock, targeting itself instead.
 * onUpdate reads the 0-based index "numara" from the "veri" preferences and builds layout
 * ekran(index+1) for each instance. It stores the next index and makes a tap on analogClock1
 * re-send an update to this provider. Because the keys are shared with DoctorWhoClock and
 * Anasayfa, an update from either provider moves the index both will show next. Index 1 opens
 * Anasayfa once while "ilk" is 0, and onDeleted resets both keys.
 */
package com.IxleRa.doctorwhosaat;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;
import android.widget.RemoteViews;

public class DoctorWhoClock2 extends AppWidgetProvider{
	Button btn;
    /**
     * Working copy of the index for the instance being drawn; reset from the stored value on every
     * pass of the loop.
     */
    int numara=0;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

//GetPreferences////////////////////////////////////////////////////////////////////////////////////////
        sp=context.getSharedPreferences("veri", Context.MODE_PRIVATE);
        editor=sp.edit();
        
// Wigdet click////////////////////////////////////////////////////////////////////////////////////////////
			ComponentName thisWidget = new ComponentName(context, DoctorWhoClock2.class);

	       	int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
	       	// Read once before the loop, so all instances of this provider show the same layout
	       	// and the stored value ends one past it.
	       	int secilen=sp.getInt("numara", 0);
       	
 	        for (int widgetId : allWidgetIds) {
        	RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran1);

          		// Resetting from secilen here undoes the previous pass's increment.
          		numara=secilen;

        		switch (numara) {
        //1
        		case 0:    
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran1);
        			break;
        //2
        		case 1: 

        			remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran2);

    				editor.putInt("numara", numara);
    				editor.commit();
    				
    				// "ilk" is 0 on a fresh install or after onDeleted, and Anasayfa sets it to 1.
    				// A fresh widget shows ekran1, stores 1, and its next update reaches this case
    				// and opens the picker page once.
    				if(sp.getInt("ilk", 0)==0){
    					editor.putInt("ilk", 1);
    					editor.commit();
    					Intent sayfa=new Intent(context, Anasayfa.class);
    					// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a broadcast
    					// receiver's context.
    					sayfa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					context.startActivity(sayfa);
    				}
        				
    				// Pushes ekran2 before the tap intent is attached; the update after the switch
    				// replaces it with the tappable version.
    				appWidgetManager.updateAppWidget(widgetId, remoteViews);
        			break;
        //3
        		case 2: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran3);
        			break;
        //4
        		case 3: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran4);
        			break;
       //5
        		case 4: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran5);
        			break;
        		//6
        		case 5: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran6);
        			break;
                //7
        		case 6: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran7);
        			break;
        			//8
        		case 7: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran8);
        			break;
        			//9
        		case 8: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran9);
        			break;
        		//10
        		case 9: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran10);
        			break;
        		//11
        		case 10: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran11);
        			break;
        		//12
        		case 11: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran12);
        			break;
        		//13	
        		case 12: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran13);
        			break;
        		//14
        		case 13: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran14);
        			break;
        		//15
        		case 14: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran15);
        			break;
        		//16
        		case 15: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran16);
        			break;
        		//17
        		case 16: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran17);
        			break;
        		//18
        		case 17: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran18);
        			break;
        		//19
        		case 18: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran19);
        			break;
        		//20
        		case 19: 
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran20);
        			break;				
        		// Any stored index outside 0..19 falls back to ekran1.
        		default:
            		remoteViews = new RemoteViews(context.getPackageName(),R.layout.ekran1);
               	break;

        		}
            	numara++;

            	// Wraps at saatsayisi: after ekran20 (index 19) the stored value becomes 0, so the
            	// next update returns to ekran1.
            	if(numara>(saatsayisi-1)){
            		numara=0;
        		}    				
    				editor.putInt("numara", numara);
    				editor.commit();
				
    				Log.i("LOG", String.valueOf(numara));
				
    				Intent intent =new Intent(context, DoctorWhoClock2.class);
    				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
    				// Request code 0 with FLAG_UPDATE_CURRENT gives every instance one shared
    				// PendingIntent whose extras carry the ids from this call.
    				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    				// A tap on the analog clock broadcasts the update back to DoctorWhoClock2,
    				// which redraws with the next layout.
    				remoteViews.setOnClickPendingIntent(R.id.analogClock1, pendingIntent); 

    				appWidgetManager.updateAppWidget(widgetId, remoteViews); 

    			}

    }
    /**
     * Number of layouts the index cycles through, matching cases 0..19 of the switch; it is set
     * when the provider is constructed, before onUpdate runs.
     */
    int saatsayisi=20;   
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {

    super.onDeleted(context, appWidgetIds);
    sp=context.getSharedPreferences("veri", Context.MODE_PRIVATE);
	editor=sp.edit();
	// Zeroing "numara" restarts the cycle at ekran1 for both providers, since they share the key.
	editor.putInt("numara", 0);
	editor.commit();
	// Zeroing "ilk" lets the next widget's step to index 1 open Anasayfa again.
	editor.putInt("ilk", 0);
	editor.commit();
}
}
