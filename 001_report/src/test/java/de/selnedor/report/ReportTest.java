package de.selnedor.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server.run(new File("classes"), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startsWithTheGhostTeamAndAnswersWithUsage() throws Exception {
		assertEquals("""
				[console] Report | Enabled
				[Bob] Report | Usage: /report [Name] [Reason]
				[Bob] /report
				[Bob] Report | Usage: /report [Name] [Reason]
				[Bob] /report
				[console] Report | Disabled
				""", run("join Bob", "Bob /report", "Bob /report Alice spam now"));
		assertEquals("Ghost (name tags NEVER, friendly invisibles seen true)", Bukkit.getScoreboardManager().getMainScoreboard().getTeam("Ghost").toString());
	}
}
