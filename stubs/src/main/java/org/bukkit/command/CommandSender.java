// Stand-in for the Bukkit API: whoever types a command. It keeps and prints each message it gets.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** Every message received so far, oldest first. */
    public List<String> getMessages() {
        return messages;
    }
}
