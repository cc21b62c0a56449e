/*
 * Robolectric tests of the two clock widget providers, driven through the shadow AppWidgetManager
 * and the shared "veri" preferences. Each test seeds "numara" and "ilk", creates a widget from the
 * ekran1 layout, then taps its clock or calls the provider directly, and reads the face back from
 * the inflated view. A widget shows the face one above the stored "numara", so 18 shows s19, and
 * each tap steps it forward, wrapping after s20. The last test reuses AnasayfaTest's helpers to
 * save from the picker.
 */
package com.IxleRa.doctorwhosaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DoctorWhoClockTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same file and mode that the providers and Anasayfa read, so values written here are the
	 * ones they see.
	 */
	private final SharedPreferences veri = app.getSharedPreferences("veri", Context.MODE_PRIVATE);
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	// The face a widget shows: ekranN has face sN as its clock's dial.
	private int face(int id) {
		// mDial is read by reflection from the clock view in the widget's inflated layout; it
		// holds the drawable the layout gave that clock.
		Drawable dial = ReflectionHelpers.getField(widgets.getViewFor(id), "mDial");
		return shadowOf(dial).getCreatedFromResId();
	}

	private void tap(int id) {
		widgets.getViewFor(id).findViewById(R.id.analogClock1).performClick();
		// The click's effect is queued on the main looper; idling runs it before the face is read,
		// and without it the old face would still show.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Robolectric also hands an explicit update to every receiver whose filter takes it, so each provider cycles in a test of its own.
	private void cycles(Class<? extends AppWidgetProvider> provider) {
		// With "ilk" at 1 the taps never open the picker, so only the face changes.
		veri.edit().putInt("numara", 18).putInt("ilk", 1).commit();
		int id = widgets.createWidget(provider, R.layout.ekran1);
		assertEquals(R.drawable.s19, face(id));
		tap(id);
		assertEquals(R.drawable.s20, face(id));
		tap(id);
		// One step past s20 wraps to s1, not s21.
		assertEquals(R.drawable.s1, face(id));
	}

	@Test
	public void eachTapShowsTheNextFaceAndWraps() {
		cycles(DoctorWhoClock.class);
	}

	@Test
	public void eachTapShowsTheNextFaceAndWraps2() {
		cycles(DoctorWhoClock2.class);
	}

	@Test
	public void stepToFaceTwoOpensThePickerOnFirstRunOnly() {
		veri.edit().putInt("numara", 1).putInt("ilk", 1).commit();
		int id = widgets.createWidget(DoctorWhoClock2.class, R.layout.ekran1);
		// With "ilk" at 1 when the widget is created, no picker is started.
		assertNull(shadowOf(app).getNextStartedActivity());
		// "ilk" is reset to 0 only after creation, so the tap is the first step to see a first
		// run.
		veri.edit().putInt("numara", 1).putInt("ilk", 0).commit();
		tap(id);
		assertEquals(R.drawable.s2, face(id));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Anasayfa.class.getName(), started.getComponent().getClassName());
		// The mask tests only the NEW_TASK bit, which Android requires when an activity is started
		// from outside an Activity; other flags may be set too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		assertEquals(1, veri.getInt("ilk", 0));
	}

	@Test
	public void removingAWidgetResetsFaceAndFirstRun() {
		veri.edit().putInt("numara", 5).putInt("ilk", 1).commit();
		int id = widgets.createWidget(DoctorWhoClock.class, R.layout.ekran1);
		// Calls onDeleted directly instead of sending a deletion broadcast; both stored values go
		// back to 0.
		widgets.getAppWidgetProviderFor(id).onDeleted(app, new int[] {id});
		assertEquals(0, veri.getInt("numara", -1));
		assertEquals(0, veri.getInt("ilk", -1));
	}

	@Test
	public void pickerSaveShowsTheChosenFaceOnTheWidget() {
		// Nothing is seeded here, so the face checked below can come only from the picker's save.
		int id = widgets.createWidget(DoctorWhoClock.class, R.layout.ekran1);
		Anasayfa a = AnasayfaTest.open(9);
		AnasayfaTest.press(a, "Kaydet");
		// Delivers the update broadcasts that Kaydet sent: picker face 9 is stored as 8, and the
		// widget shows 8 + 1, which is s9.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.s9, face(id));
	}
}
