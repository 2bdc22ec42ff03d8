/*
 * Drives the report plug-in through scripted lines given to Server.run and checks the printed
 * transcript, where each line reads "[who] text" with colour codes and trailing spaces removed.
 * Each run builds a new server, so players and permissions are set up again by the join lines of
 * every test. The tests cover the usage reply, the staff broadcast with its clickable line, the
 * report window and its permission check, the ghost toggle with its compass, and the navigator
 * that lists online players and teleports on a skull click.
 */
package de.selnedor.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, loaded through its plugin.yml from target/classes. */
class ReportTest {

	/**
	 * Joins the lines into one newline-separated script, runs it against the classes folder under
	 * the working directory, and returns all output as UTF-8 text; the script has no "stop", so
	 * onDisable runs once the reader is exhausted.
	 */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(new File("classes"), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startsWithTheGhostTeamAndAnswersWithUsage() throws Exception {
		// A bare /report and one with three words are both refused: each gives the usage text,
		// then the server echoes "/report" because the executor returned false.
		assertEquals("""
				[console] Report | Enabled
				[Bob] Report | Usage: /report [Name] [Reason]
				[Bob] /report
				[Bob] Report | Usage: /report [Name] [Reason]
				[Bob] /report
				[console] Report | Disabled
				""", run("join Bob", "Bob /report", "Bob /report Alice spam now"));
		// Runs after the server has stopped, reaching the scoreboard through Bukkit's static
		// server field, which still holds the last server; the team's toString shows its name and
		// both options.
		assertEquals("Ghost (name tags NEVER, friendly invisibles seen true)", Bukkit.getScoreboardManager().getMainScoreboard().getTeam("Ghost").toString());
	}

	@Test
	void reportReachesEveryStaffMember() throws Exception {
		// Alice is both staff and the reported player, and Zed is not online, yet his report still
		// goes out.
		String out = run("join Alice report.see", "join Bob", "join Carol report.see", "Bob /report Alice Hacking", "Bob /report Zed Spam");
		for (String staff : new String[] { "Alice", "Carol" }) {
			// %1$s puts the staff name on every line; empty message lines print as the bare tag
			// because Server.print strips trailing spaces.
			assertTrue(out.contains("""
					[%1$s]
					[%1$s] New Report!
					[%1$s] Reported Player: Alice
					[%1$s] Player who reported: Bob
					[%1$s] Reason: Hacking
					[%1$s]
					[%1$s] [GUI/Infos] (click: /report gui Alice Hacking Bob)
					[%1$s]
					""".formatted(staff)), out);
		}
		assertTrue(out.contains("[Carol] [GUI/Infos] (click: /report gui Zed Spam Bob)\n"), out);
		// Bob lacks report.see, so he must get nothing at all, not even a confirmation.
		assertFalse(out.contains("[Bob]"), out);
	}

	@Test
	void reportWindowShowsTheReportToStaffOnly() throws Exception {
		// Opens the window once for an online player and once for an offline one, then Bob tries
		// without permission.
		String out = run("join Alice report.see", "join Bob", "Alice /report gui Bob Hacking Alice", "Alice look", "Alice /report gui Zed Hacking Gone", "Alice look", "Bob /report gui Alice Hacking Bob", "Bob look");
		// The anvil's lore is Bob's getAddress: he joined second, so his join index is 1 and his
		// port is 50000 + 1 = 50001.
		assertTrue(out.contains("[Alice] window \"> Report-System\": 0 SKULL_ITEM \"Reported Player\" lore [Bob] owner Bob; "
				+ "2 SKULL_ITEM \"Player who reported\" lore [Alice] owner Alice; 4 PAPER \"Reason:\" lore [Hacking]; "
				+ "6 ENDER_PEARL \"Ghost-Mode\" lore [Bob]; 8 ANVIL \"IP-Address:\" lore [" + Bukkit.getPlayer("Bob").getAddress() + "]\n"), out);
		// For offline Zed the skulls still carry the typed names and the address lore is empty.
		assertTrue(out.contains("[Alice] window \"> Report-System\": 0 SKULL_ITEM \"Reported Player\" lore [Zed] owner Zed; "
				+ "2 SKULL_ITEM \"Player who reported\" lore [Gone] owner Gone; 4 PAPER \"Reason:\" lore [Hacking]; "
				+ "6 ENDER_PEARL \"Ghost-Mode\" lore [Zed]; 8 ANVIL \"IP-Address:\" lore []\n"), out);
		// Bob is refused with the permission text and no window is opened for him.
		assertTrue(out.contains("[Bob] Report | You dont have enough permissons\n"), out);
		assertFalse(out.contains("[Bob] window"), out);
	}

	@Test
	void ghostCommandTogglesGhostMode() throws Exception {
		// The paper goes to slot 1 because the compass already fills slot 0; turning ghost mode
		// off must take back only the compass.
		String out = run("join Alice report.ghost", "join Bob", "Alice /report ghost", "Alice give PAPER", "Alice look", "Alice /report ghost", "Alice look", "Bob /report ghost", "Bob /report foo");
		// Ghost mode shows as the invisibility effect plus membership of the Ghost team, and both
		// are gone once it is off.
		assertTrue(out.contains("""
				[Alice] Report | Ghost-Mode: On
				[Alice] at world 0.0 64.0 0.0, SURVIVAL, effects [INVISIBILITY], teams [Ghost (name tags NEVER, friendly invisibles seen true)], last sound null
				[Alice] inventory: 0 COMPASS "Navigator"; 1 PAPER
				[Alice] Report | Ghost-Mode: Off
				[Alice] at world 0.0 64.0 0.0, SURVIVAL, effects [], teams [], last sound null
				[Alice] inventory: 1 PAPER
				"""), out);
		// Bob has no report.ghost, and "/report foo" is a single argument, which falls back to the
		// usage text.
		assertTrue(out.contains("[Bob] Report | You dont have enough permissons\n"), out);
		assertTrue(out.contains("[Bob] Report | Usage: /report [Name] [Reason]\n"), out);
	}

	@Test
	void reportWindowKeepsItsItemsAndItsPearlTogglesGhostMode() throws Exception {
		// The click on the paper in slot 4 is cancelled, so it stays in the window; the click on
		// the pearl in slot 6 then toggles ghost mode.
		String out = run("join Alice report.see", "Alice /report gui Alice Hacking Alice", "Alice click 4", "Alice click 6", "Alice look");
		assertTrue(out.contains("[Alice] Report | Ghost-Mode: On\n[Alice] at world 0.0 64.0 0.0, SURVIVAL, effects [INVISIBILITY]"), out);
		// Only the compass is in Alice's inventory, so no click moved an item out of the window.
		assertTrue(out.contains("[Alice] inventory: 0 COMPASS \"Navigator\"\n[Alice] window \"> Report-System\": 0 SKULL_ITEM"), out);
		assertTrue(out.contains("4 PAPER \"Reason:\" lore [Hacking]; 6 ENDER_PEARL"), out);
	}

	@Test
	void navigatorListsOnlinePlayers() throws Exception {
		// "use" fires a right-click in the air while the compass sits in slot 0, the held slot,
		// which opens the navigator.
		String out = run("join Alice report.ghost", "join Bob", "Alice /report ghost", "Alice use", "Alice look");
		// Skulls are laid out in join order from slot 0, and the player who opened the window is
		// listed too.
		assertTrue(out.contains("[Alice] window \"Online Players\": 0 SKULL_ITEM \"Alice\" owner Alice; 1 SKULL_ITEM \"Bob\" owner Bob\n"), out);
	}

	@Test
	void navigatorSkullTeleportsAndEmptySlotDoesNothing() throws Exception {
		// Slot 5 is empty, so that click does nothing; slot 1 holds Bob's skull and teleports
		// Alice to him.
		String out = run("join Alice report.ghost report.teleport", "join Bob", "Alice /report ghost", "Alice use", "Alice click 5", "Alice click 1", "Alice look");
		// Bob, the second to join, stands at x 10, and Alice moves there while keeping her compass
		// and the open window.
		assertTrue(out.contains("""
				[Alice] Report | You have been teleportet to Bob
				[Alice] at world 10.0 64.0 0.0, SURVIVAL, effects [INVISIBILITY], teams [Ghost (name tags NEVER, friendly invisibles seen true)], last sound null
				[Alice] inventory: 0 COMPASS "Navigator"
				[Alice] window "Online Players": 0 SKULL_ITEM "Alice" owner Alice; 1 SKULL_ITEM "Bob" owner Bob
				"""), out);
		// The teleport line follows the ghost-mode line directly, so the click on the empty slot
		// printed nothing.
		assertTrue(out.contains("[Alice] Report | Ghost-Mode: On\n[Alice] Report | You have been"), out);
	}
}
