/*
 * Covers skill stars. It tests spending them on the three rating bars, Cancel and Ok, what reaches
 * the engine when a mode starts, and buying them. A paid purchase is simulated by reading the
 * app's IBillingHandler out of BillingProcessor's private mHandler field and calling
 * onProductPurchased on it directly. Another test wraps that handler in a proxy to record the
 * callbacks that the real buy buttons trigger. Order ids recorded in the profile make each paid
 * order count once. A refund is modelled by removing a recorded id before the next purchase
 * callback.
 */
package com.lantetec.footballcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import host.AppStart;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import msA.Engine.game;

import org.junit.Test;

public class SkillsTest extends AppTestBase {

	private void tapBar(View bar) {
		// A down and an up near the bar's left edge, 50 ms apart. Each such tap adds one star to
		// that skill while stars remain.
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private Field handlerField() throws Exception {
		// The field is private, so it is made accessible before any get or set.
		Field field = BillingProcessor.class.getDeclaredField("mHandler");
		field.setAccessible(true);
		return field;
	}

	/** The app's billing handler, as the billing library would call it on a paid purchase. */
	private BillingProcessor.IBillingHandler billingHandler() throws Exception {
		return (BillingProcessor.IBillingHandler) handlerField().get(activity.bp);
	}

	private void paid(String productId, String orderId) throws Exception {
		// Builds the transaction from the product id and order id alone, the two values the app
		// checks here.
		billingHandler().onProductPurchased(productId, new TransactionDetails(productId, orderId));
	}

	@Test
	public void starsAreSpentResetSavedAndSentWhenAModeStarts() throws Exception {
		tapTo(menu.buttonSkills, 5);
		SkillsMenu skills = menu.mSkillsMenu;
		Profile p = menu.mProfile;
		assertEquals(1, p.mAvailableStars);
		tapBar(skills.ratingBarPower);
		assertEquals(1, p.mShotPowerStars);
		assertEquals(0, p.mAvailableStars);
		// The label shows the stars left, followed by "X".
		assertEquals("0X", skills.labelNumStar.getText().toString());
		tapBar(skills.ratingBarSwerve);
		// With no star available, a tap on another bar changes nothing.
		assertEquals("no star left to spend", 0, p.mSwerveStars);

		// Cancel gives back the spent star and resets the bar to 0.
		skills.buttonSkillsCancel.performClick();
		assertEquals(1, p.mAvailableStars);
		assertEquals(0, p.mShotPowerStars);
		assertEquals(0f, skills.ratingBarPower.getRating(), 0f);
		tapBar(skills.ratingBarPokerFace);
		assertEquals(1, p.mPokerFaceStars);
		tapTo(skills.buttonSkillsOk, 1);

		Profile saved = new Profile(activity);
		assertTrue(saved.loadProfile());
		assertEquals(1, saved.mPokerFaceStars);
		assertEquals(0, saved.mAvailableStars);

		tapTo(menu.buttonPlay, 7);
		tapTo(menu.mPlayMenu.imageViewFreeShots, 11);
		menu.mPlayMenu.mFreeShotsMenu.buttonStartGame.performClick();
		// Starting a mode sends the kept stars to the engine. Data 3 carries the one poker-face
		// star, while data 1 and 2 stay 0 because no other star was kept.
		assertEquals(0, game.getIntData(1));
		assertEquals(0, game.getIntData(2));
		assertEquals(1, game.getIntData(3));
	}

	@Test
	public void buyButtonsGoThroughBillingWhichGrantsNothingUnpaid() throws Exception {
		List<String> calls = new ArrayList<>();
		BillingProcessor.IBillingHandler app = billingHandler();
		// Swaps in a proxy that records each callback name and forwards it to the app's handler,
		// so the app still reacts as before.
		handlerField().set(activity.bp, Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {BillingProcessor.IBillingHandler.class}, (proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(app, args);
				}));

		tapTo(menu.buttonSkills, 5);
		assertTrue("billing ready: Buy 2 Stars enabled", menu.mSkillsMenu.buttonSkillsPurchase.isEnabled());
		menu.mSkillsMenu.buttonSkillsPurchase.performClick();
		AppStart.run(300);
		// With no paid order, billing answers only with an error, and no star is granted.
		assertEquals(List.of("onBillingError"), calls);
		assertEquals(1, menu.mProfile.mAvailableStars);
		assertEquals(0, menu.mProfile.mPurchasedStars);
		tapTo(menu.mSkillsMenu.buttonSkillsOk, 1);

		tapTo(menu.buttonPlay, 7);
		assertTrue(menu.mPlayMenu.buttonPurchaseProVersion.isShown());
		assertTrue(menu.mPlayMenu.buttonPurchaseProVersion.isEnabled());
		menu.mPlayMenu.buttonPurchaseProVersion.performClick();
		AppStart.run(300);
		assertEquals(List.of("onBillingError", "onBillingError"), calls);
		assertEquals(0, menu.mProfile.mProVersion);
		assertEquals(1, menu.mProfile.mAvailableStars);
		assertTrue(menu.mPlayMenu.buttonPurchaseProVersion.isShown());
	}

	@Test
	public void paidOrdersGrantTwoStarsEachProSetsProAndARefundTakesStarsBack() throws Exception {
		Profile p = menu.mProfile;
		paid("skillstar", "order1");
		// A skillstar order adds 2: 1 + 2 = 3 available. Engine data 58 holds the purchased count.
		assertEquals(3, p.mAvailableStars);
		assertEquals(2, p.mPurchasedStars);
		assertEquals(2, game.getIntData(58));
		// The same order id again is ignored.
		paid("skillstar", "order1");
		assertEquals("an order counts once", 3, p.mAvailableStars);

		// Pro sets mProVersion and engine data 59 and brings 2 stars as well: 3 + 2 = 5 available,
		// 4 purchased.
		paid("proversion", "order2");
		assertEquals(1, p.mProVersion);
		assertEquals(1, game.getIntData(59));
		assertEquals(5, p.mAvailableStars);
		assertEquals(4, p.mPurchasedStars);
		paid("proversion", "order3");
		assertEquals("pro is bought once", 5, p.mAvailableStars);

		tapTo(menu.buttonSkills, 5);
		assertEquals("5X", menu.mSkillsMenu.labelNumStar.getText().toString());
		for (int i = 0; i < 5; i++)
			tapBar(menu.mSkillsMenu.ratingBarSwerve);
		assertEquals(5, p.mSwerveStars);
		tapTo(menu.mSkillsMenu.buttonSkillsOk, 1);

		// order1 refunded: the store no longer reports it, so its record is gone
		p.mSkillStarOrderId[0] = "none";
		// Any purchase callback recounts purchased stars from the recorded orders. Only order2 is
		// left, so purchased falls from 4 to 2. No star was free to take back, so the 2 come out
		// of swerve, which drops from 5 to 3.
		paid("proversion", "order2");
		assertEquals(2, p.mPurchasedStars);
		assertEquals(2, game.getIntData(58));
		assertEquals(0, p.mAvailableStars);
		assertEquals(3, p.mSwerveStars);

		// After restart the reduced counts and order2 in record slot 1 are still there.
		restart();
		p = menu.mProfile;
		assertEquals(1, p.mProVersion);
		assertEquals(2, p.mPurchasedStars);
		assertEquals(3, p.mSwerveStars);
		assertEquals("order2", p.mSkillStarOrderId[1]);
	}

	@Test
	public void starPoolStopsAtFifteenAndEachSkillAtFive() throws Exception {
		Profile p = menu.mProfile;
		// Six orders give 1 + 6 × 2 = 13 stars.
		for (int i = 1; i <= 6; i++)
			paid("skillstar", "order" + i);
		assertEquals(13, p.mAvailableStars);
		assertTrue(menu.mSkillsMenu.buttonSkillsPurchase.isEnabled());
		// The seventh order reaches the limit of 15 available and 14 purchased, and the buy button
		// disables.
		paid("skillstar", "order7");
		assertEquals(15, p.mAvailableStars);
		assertEquals(14, p.mPurchasedStars);
		assertFalse("all stars bought", menu.mSkillsMenu.buttonSkillsPurchase.isEnabled());
		paid("skillstar", "order8");
		assertEquals("no eighth order", 15, p.mAvailableStars);
		assertEquals(14, p.mPurchasedStars);

		tapTo(menu.buttonSkills, 5);
		// Seven taps on one bar stop at 5, spending 5 of the 15 stars.
		for (int i = 0; i < 7; i++)
			tapBar(menu.mSkillsMenu.ratingBarPower);
		assertEquals(5, p.mShotPowerStars);
		assertEquals(5f, menu.mSkillsMenu.ratingBarPower.getRating(), 0f);
		assertEquals(10, p.mAvailableStars);
		// Cancel returns all 5 stars and resets power to 0.
		menu.mSkillsMenu.buttonSkillsCancel.performClick();
		assertEquals(15, p.mAvailableStars);
		assertEquals(0, p.mShotPowerStars);
	}
}
