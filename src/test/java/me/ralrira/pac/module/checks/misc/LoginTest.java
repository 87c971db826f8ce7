/*
 * Checks how the Login module's pre-login handling refuses joins: the throttle between new
 * connections, lock-down while lockMode equals Login's private hiddenString, the rejoin delay
 * after a quit, and blocking an address that tries too many names. Each test starts a fresh
 * TestServer, tunes the static ConfigMem fields directly, then joins players. A refusal is read
 * from the console line that CraftServer's join prints when AsyncPlayerPreLoginEvent is not
 * allowed.
 */
package me.ralrira.pac.module.checks.misc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import me.ralrira.pac.TestServer;
import me.ralrira.pac.configuration.ConfigMem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoginTest {
	private TestServer test;

	@Before
	public void start() throws Exception {
		test = new TestServer(null);
	}

	@After
	public void stop() {
		test.stop();
	}

	/**
	 * A refusal shows in two ways: join gives null, and CraftServer prints "NAME refused: KICK
	 * MESSAGE", so message must equal the kick message the check set.
	 */
	private void assertRefused(String name, String address, String message) throws Exception {
		assertNull(test.join(name, address));
		assertTrue(test.output().contains(name + " refused: " + message));
	}

	@Test
	public void theFirstLoginPassesAndAnImmediateSecondIsThrottled() throws Exception {
		// With default settings a second join right after the first is refused even from another
		// address, so the throttle counts across addresses.
		assertNotNull(test.join("alice", "127.0.0.1"));
		assertRefused("bob", "127.0.0.2", "Too many connections, try again in a moment.");
	}

	@Test
	public void everyoneGetsInWithTheAntiBotOff() throws Exception {
		// lockMode is set to the value that locks everyone out in the lock-down test, yet with
		// antiBotEnabled false every join passes, even a rejoin right after a quit.
		ConfigMem.antiBotEnabled = false;
		ConfigMem.lockMode = (String) hiddenString().get(null);
		assertNotNull(test.join("alice", "127.0.0.1"));
		assertNotNull(test.join("bob", "127.0.0.1"));
		test.server.command("quit alice");
		assertNotNull(test.join("alice", "127.0.0.1"));
	}

	@Test
	public void lockDownRefusesEveryoneWhileLockModeMatches() throws Exception {
		// The field is private, so it is read by reflection; lock-down applies only while lockMode
		// equals it.
		ConfigMem.lockMode = (String) hiddenString().get(null);
		assertRefused("alice", "127.0.0.1", ConfigMem.lockMessage);
		assertRefused("bob", "127.0.0.2", ConfigMem.lockMessage);
	}

	/**
	 * get(null) works on the returned field only because hiddenString is static.
	 */
	private static Field hiddenString() throws Exception {
		Field field = Login.class.getDeclaredField("hiddenString");
		field.setAccessible(true);
		return field;
	}

	@Test
	public void oneNewConnectionPerDelayAcrossAndPerAddress() throws Exception {
		// With a 200 ms delay, alice at t=0 opens the window, so bob (new address) and carl (same
		// address) are refused. After 250 ms bob passes and opens a new window, so dave is refused
		// at once.
		ConfigMem.connectionDelay = 200;
		assertNotNull(test.join("alice", "127.0.0.1"));
		assertRefused("bob", "127.0.0.2", ConfigMem.throttleMessage);
		assertRefused("carl", "127.0.0.1", ConfigMem.throttleMessage);
		Thread.sleep(250);
		assertNotNull(test.join("bob", "127.0.0.2"));
		assertRefused("dave", "127.0.0.3", ConfigMem.throttleMessage);
	}

	@Test
	public void aPlayerWhoQuitWaitsTheRejoinDelay() throws Exception {
		assertNotNull(test.join("alice", "127.0.0.1"));
		test.server.command("quit alice");
		// The rejoin refusal comes before any delay is changed; cutting both delays to 50 ms and
		// sleeping 100 ms lets alice back in, so both delays must have passed.
		assertRefused("alice", "127.0.0.1", "You rejoined too quickly, wait a few seconds.");
		ConfigMem.rejoinDelay = 50;
		ConfigMem.connectionDelay = 50;
		Thread.sleep(100);
		assertNotNull(test.join("alice", "127.0.0.1"));
	}

	@Test
	public void anAddressTryingTooManyNamesIsBlockedForGood() throws Exception {
		assertNotNull(test.join("alice", "127.0.0.5"));
		for (String name : new String[] { "bob", "carl" })
			assertRefused(name, "127.0.0.5", ConfigMem.throttleMessage);
		assertRefused("dave", "127.0.0.5", "Your address is blocked for trying too many names.");
		ConfigMem.connectionDelay = 0;
		Thread.sleep(5);
		// Even with no connection delay, frank is refused with blockedMessage, so the block
		// outlasts the throttle.
		assertRefused("frank", "127.0.0.5", ConfigMem.blockedMessage);

		ConfigMem.connectionDelay = 1000;
		ConfigMem.blockBots = false;
		for (String name : new String[] { "bob", "carl", "dave", "eve" })
			assertRefused(name, "127.0.0.6", ConfigMem.throttleMessage);
	}
}
