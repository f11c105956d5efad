/*
 * Drives the plugin through the Server stub: commands go in through dispatchCommand and their
 * messages are read back, clicks go in through callEvent, and tick runs the tasks the plugin
 * scheduled. JUnit builds a new instance for each test, so each test gets a freshly enabled plugin
 * and an inventory whose slot 0 holds stone.
 */
package cf.rappelr;

import static org.junit.Assert.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.junit.Test;

public class IllegalSlotTest {
	private static final ItemStack STONE = new ItemStack("STONE", 1), DIAMOND = new ItemStack("DIAMOND", 1);
	private final Server server;
	private final Player player = new Player("illegalslot.toggle");
	private final Inventory inventory = new Inventory(STONE);

	public IllegalSlotTest() throws Exception {
		server = new Server();
	}

	private String answer(CommandSender sender, String commandLine) {
		sender.messages.clear();
		server.dispatchCommand(sender, commandLine);
		// Drops each section sign and the character after it, so colour codes such as the one
		// ChatColor.BOLD prints vanish from the reply.
		return String.join("", sender.messages).replaceAll("\u00a7.", "");
	}

	// Slot 0 holds stone and refuses the cursor.
	private void place(int slot, ItemStack cursor) throws Exception {
		player.cursor = cursor;
		server.callEvent(new InventoryClickEvent(player, InventoryAction.PLACE_ALL, inventory, slot));
	}

	@Test
	public void commandSwitchesThePlayer() {
		// Pairs of argument and expected fragment; the empty argument gives "islot ", which split
		// turns into no arguments at all.
		String[] steps = {"on", "successfully enabled", "on", "already enabled", "toggle", "successfully disabled", "off", "already disabled", "toggle", "successfully enabled", "maybe", "Usage", "", "Usage"};
		for(int i = 0; i < steps.length; i += 2) {
			assertTrue(steps[i], answer(player, "islot " + steps[i]).contains(steps[i + 1]));
		}
		assertEquals("Only players can use this function", answer(new CommandSender(), "islot on"));
		assertEquals("", answer(new Player(), "islot on"));
	}

	@Test
	public void onlyARefusedPlacementIsSwappedOneTickLater() throws Exception {
		place(0, DIAMOND);
		server.tick();
		answer(player, "islot on");
		place(-1, DIAMOND);
		server.tick();
		// Accepted: all, or one of two.
		place(0, DIAMOND);
		player.cursor = null;
		server.tick();
		place(0, new ItemStack("DIAMOND", 2));
		player.cursor = DIAMOND;
		server.tick();
		place(0, DIAMOND);
		// Slot 0 still holds stone here, which also proves that none of the earlier ticks swapped
		// anything.
		assertEquals(STONE, inventory.getItem(0));
		server.tick();
		assertEquals(DIAMOND, inventory.getItem(0));
		assertEquals(STONE, player.cursor);
	}
}
