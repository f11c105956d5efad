// Stand-in for Bukkit's CommandSender: prints and keeps messages.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		System.out.println(message);
		messages.add(message);
	}
}
