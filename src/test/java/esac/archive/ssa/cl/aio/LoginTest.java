/*
 * Login and login status: login-action?USERNAME=...&PASSWORD=..., then login-status in the same
 * HTTP session. The users are those of the archive server stand-in.
 */
package esac.archive.ssa.cl.aio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends AioTestBase {

	@Test
	public void loginKeepsTheUserInTheSession() throws Exception {
		// A request with no cookie starts a new session, which holds no user.
		assertEquals("No user logged in", get("login-status", null).text());
		Answer login = get("login-action?USERNAME=ssauser&PASSWORD=ssa-secret", null);
		assertEquals(200, login.status);
		assertEquals("User ssauser logged in", login.text());
		// Only with the cookie from the login answer does the user show up.
		assertEquals("Logged in as ssauser", get("login-status", login.cookie).text());
	}

	@Test
	public void refusedLoginLeavesNoUserInTheSession() throws Exception {
		// The first login, by POST, succeeds and gives the session; the second, with a wrong
		// password in that same session, must be refused.
		Answer login = ask("login-action", null, "USERNAME=ssauser&PASSWORD=ssa-secret");
		Answer refused = ask("login-action", login.cookie, "USERNAME=ssauser&PASSWORD=wrong");
		assertEquals(401, refused.status);
		assertTrue(refused.text(), refused.text().contains("Wrong password for user [ssauser]"));
		// The session had a user before the refused login and has none after; the empty form still
		// makes this a POST.
		assertEquals("No user logged in", ask("login-status", login.cookie, "").text());
		// An empty user name and password are refused with 401 as well.
		assertEquals(401, get("login-action?USERNAME=&PASSWORD=", null).status);
	}
}
