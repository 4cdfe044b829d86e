package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.elrazo.ipartner.ui.GestureSetActivity;
import cn.elrazo.ipartner.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

	@Test
	public void firstLoginGoesToGestureSetup() {
		Activity next = login("partner01", "abc12345");
		assertEquals(GestureSetActivity.class, next.getClass());
		assertEquals("100001", GlobalParams.userName);
	}

	@Test
	public void returningUserOpensHome() {
		HomeActivity home = openHomeTab(4);
		assertTrue(texts(home.getWindow().getDecorView()).contains("更多"));
	}
}
