/*
 * Drives the plugin through StubServer console lines, each test in a fresh plugins folder named by
 * nanoTime. The tests check that enabling writes config.yml, that a repeated chat, place or break
 * is cancelled unless the player holds obtetia.bypass, that repeated air moves are sent back
 * outside creative, and that reload applies file edits.
 */
package fr.obtetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.stub.StubServer;
import org.junit.Before;
import org.junit.Test;

public class ObteTiaTest {

	private StubServer server;

	private File config;

	@Before
	public void enable() throws Exception {
		File folder = new File("target/plugins" + System.nanoTime());
		server = new StubServer(folder);
		config = new File(folder, "ObteTia/config.yml");
	}

	@Test
	public void enableWritesConfig() {
		assertTrue(config.isFile());
	}

	@Test
	public void repeatIsCancelledUnlessBypass() {
		server.play("Bob perm obtetia.bypass");
		for (String line : new String[] { "Alice chat", "Alice place", "Alice break", "Bob chat" }) {
			server.play(line);
			// Each line is played twice, and only the second answer is checked.
			assertEquals(line.startsWith("Bob") ? "done" : "cancelled", server.play(line));
		}
	}

	@Test
	public void flyingIsSentBackUnlessCreative() {
		server.play("Bob gamemode creative");
		for (String name : new String[] { "Alice", "Bob" }) {
			server.play(name + " move 65 ground");
			for (int i = 1; i < 30; i++) server.play(name + " move 71 air");
			assertTrue(server.play(name + " move 71 air").contains(name.equals("Bob") ? "y=71" : "y=65"));
		}
	}

	@Test
	public void reloadAppliesEdits() throws Exception {
		// With no arguments the command returns false, which play gives back as the text "false".
		assertEquals("false", server.play("Alice /obtetia"));
		server.play("Alice chat");
		Files.writeString(config.toPath(), "spam:\n  enabled: false");
		server.play("Alice /obtetia reload");
		assertEquals("done", server.play("Alice chat"));
	}
}
