/*
 * Checks that LoginUserInfo's toString names its five constructor values, in constructor order, in
 * one bracketed line.
 */
package com.oblelio.fusionsdk.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginUserInfoTest {

	@Test
	public void toStringNamesEveryValueInOrder() {
		assertEquals("[LoginUserInfo, loginAccount=a,token=t,platformUid=u,platformToken=p,platformTime=1]",
				new LoginUserInfo("a", "t", "u", "p", "1").toString());
	}
}
