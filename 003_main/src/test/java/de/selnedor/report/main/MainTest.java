/*
 * Runs a German-language report plug-in through scripted server input and checks both the
 * transcript and reports.yml, where open reports are kept as a list under reportet. Each test
 * starts with no file, and a staff player with six report permissions joins first. /report adds
 * names; /spec, /specoff, /delrep and /delrepall remove them; /reports lists them with a click
 * that runs /spec. The last test shows the list outlives a restart and that a reported player's
 * join is announced.
 */
package de.selnedor.report.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, loaded through its plugin.yml from target/classes. */
class MainTest {

	/**
	 * Read as plain text so the exact YAML layout, including the empty flow list "reportet: []",
	 * is checked.
	 */
	static final File REPORTS = new File("plugins/Report/reports.yml");
	/**
	 * Given as the first script line, so Alice is online before any report and is the one told
	 * about them.
	 */
	static final String STAFF = "join Alice report.notify report.list report.spec report.specoff report.del report.delall";

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(new File("classes"), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	static String reports() throws Exception {
		return Files.readString(REPORTS.toPath());
	}

	@BeforeEach
	void noReports() {
		// Gives each test an empty report list; a missing file is ignored.
		REPORTS.delete();
	}

	@Test
	void reportTellsStaffAndIsSaved() throws Exception {
		// Carol and Dave are reported while offline; a bare /report and one with two names give
		// the usage text; the console's report of Eve prints nothing and is not saved.
		String out = run(STAFF, "join Bob", "Bob /report Carol", "Bob /report Dave", "Bob /report", "Bob /report Carol Dave", "console /report Eve");
		// On joining, Alice is told there are no reports yet; each report then sends her a framed
		// notice before Bob's confirmation.
		assertTrue(out.startsWith("""
				[console] [Report] Das Plugin wird aktiviert und ist nun verfügbar!
				[Alice] [Report] Es gibt keine neuen Reports!
				[Alice] [Report] ========[Report]========
				[Alice] [Report]
				[Alice] [Report] Neuer Report!
				[Alice] [Report] Reportet wurde: Carol
				[Alice] [Report] Reportet von: Bob
				[Alice] [Report]
				[Alice] [Report] Mach /reports
				[Alice] [Report]
				[Alice] [Report] ============================
				[Bob] [Report] Du hast den Report für Carol erstellt. Ein Teammitglied wird sich darum kümmern!
				[Alice] [Report] ========[Report]========
				"""), out);
		// No echoed "/report" follows the usage lines, so the executor returned true for them.
		assertTrue(out.endsWith("""
				[Bob] [Report] Du hast den Report für Dave erstellt. Ein Teammitglied wird sich darum kümmern!
				[Bob] [Report] Benutze: /report <Name>
				[Bob] [Report] Benutze: /report <Name>
				"""), out);
		// Names are saved in the order they were reported.
		assertEquals("reportet:\n- Carol\n- Dave\n", reports());
	}

	@Test
	void reportsListsClickableNames() throws Exception {
		// Bob has no report.list.
		String out = run(STAFF, "join Bob", "Bob /report Carol", "Bob /report Dave", "Alice /reports", "Bob /reports");
		// Each entry's click runs /spec with that name.
		assertTrue(out.endsWith("""
				[Alice] [Report] ========[Report]========
				[Alice] [Report] Name| Carol [Klick mich] (click: /spec Carol)
				[Alice] [Report] Name| Dave [Klick mich] (click: /spec Dave)
				[Bob] [Report] Keine Rechte!
				"""), out);
	}

	@Test
	void specWatchesAReportedPlayerAndClosesTheReport() throws Exception {
		// Carol is online and reported twice, Dave is reported but offline, and Bob is online but
		// not reported.
		String out = run(STAFF, "join Bob", "join Carol", "Bob /report Carol", "Bob /report Dave", "Bob /report Carol", "Alice /spec Carol", "Alice look",
				"Alice /spec Dave", "Alice /spec Bob", "Alice /spec", "Bob /spec Dave");
		// Spectating Carol, who joined third and stands at x 20, puts Alice there in spectator
		// mode with the level-up sound; the offered click runs /specoff with Alice's own name.
		assertTrue(out.endsWith("""
				[Alice] [Report] Benutze /specoff [Name] oder Klicke hier ! (click: /specoff Alice)
				[Alice] at world 20.0 64.0 0.0, SPECTATOR, effects [], teams [], last sound LEVEL_UP
				[Alice] inventory:
				[Alice] [Report] Dieser Spieler ist nicht online!
				[Alice] [Report] Dieser Spieler wurde nicht reportet!
				[Alice] [Report] Benutze: /spec <Name>
				[Bob] [Report] Keine Rechte!
				"""), out);
		// No Carol entry is left after her two reports, while Dave's stays because spectating him
		// failed.
		assertEquals("reportet:\n- Dave\n", reports());
	}

	@Test
	void specoffEndsWatchingAndClosesTheReport() throws Exception {
		String out = run(STAFF, "join Bob", "join Carol", "Bob /report Carol", "Bob /report Dave", "Alice /spec Carol", "Alice /specoff Dave", "Alice look",
				"Alice /specoff", "Bob /specoff Bob");
		// After leaving, Alice is back in survival but still at Carol's spot, x 20, with the same
		// last sound.
		assertTrue(out.endsWith("""
				[Alice] Unknown command
				[Alice] [Report] Du bist nun aus dem Spectatormode raus!
				[Alice] at world 20.0 64.0 0.0, SURVIVAL, effects [], teams [], last sound LEVEL_UP
				[Alice] inventory:
				[Alice] [Report] benutze: /specoff <Name>
				[Bob] [Report] Keine Rechte!
				"""), out);
		// Carol went with /spec and Dave with /specoff Dave, leaving the list empty.
		assertEquals("reportet: []\n", reports());
	}

	@Test
	void delrepDeletesOneReport() throws Exception {
		// Deletes Carol only, then tries the bare form and Bob without rights.
		String out = run(STAFF, "join Bob", "Bob /report Carol", "Bob /report Dave", "Alice /delrep Carol", "Alice /delrep", "Bob /delrep Dave");
		assertTrue(out.endsWith("""
				[Alice] [Report] Du hast den Report von Carol gelöscht!
				[Alice] [Report] benutze: /delrep <Name>
				[Bob] [Report] Keine Rechte!
				"""), out);
		assertEquals("reportet:\n- Dave\n", reports());
	}

	@Test
	void delrepallDeletesEveryReport() throws Exception {
		// An argument makes /delrepall give its usage, and Bob is refused; only Alice's bare form
		// clears the list.
		String out = run(STAFF, "join Bob", "Bob /report Carol", "Bob /report Dave", "Alice /delrepall Carol", "Bob /delrepall", "Alice /delrepall");
		assertTrue(out.endsWith("""
				[Alice] [Report] Benutze: /delrepall
				[Bob] [Report] Keine Rechte!
				[Alice] [Report] Du hast alle Reports gelöscht!
				"""), out);
		assertEquals("reportet: []\n", reports());
	}

	@Test
	void reportsSurviveARestartAndJoinsAreNoticed() throws Exception {
		// The first run saves Carol's report and ends; the second run reads that file at start.
		run("join Bob", "Bob /report Carol");
		String out = run(STAFF, "join Carol", "Alice /reports");
		// Alice learns on joining that reports are open, and Carol's join is flagged because her
		// name is still listed.
		assertTrue(out.endsWith("""
				[Alice] [Report] Es sind noch Reports offen! [/reports]
				[Alice] [Report] Der Spieler Carol ist gejoint und noch reportet!
				[Alice] [Report] ========[Report]========
				[Alice] [Report] Name| Carol [Klick mich] (click: /spec Carol)
				"""), out);
	}
}
