// Stand-in for a Minecraft server (not CraftBukkit's code): plays the host's part for RPG Missions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * The start: runs the server in the working folder with the plugin given, and reads lines from standard input,
 * standing for the server's console and the players' clients. End of input is the same as #stop.
 */
public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar bukkit-standin.jar <plugin jar>");
            System.exit(2);
        }
        StandinServer server = new StandinServer(new File("."), System.out);
        server.start(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("#stop")) {
            run(server, line.trim());
        }
        server.stop();
    }

    private static void run(StandinServer server, String line) {
        if (line.isEmpty()) {
            return;
        }
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        if (line.startsWith("/")) {
            server.command(line.substring(1));
            return;
        }
        if (words[0].equals("#join") && !rest.isEmpty()) {
            String[] join = rest.split(" ");
            server.join(join[0], join.length > 1 && join[1].equals("op"));
            return;
        }
        StandinPlayer player = server.getCurrentPlayer();
        if (player == null) {
            System.out.println("No player online: #join NAME [op] first");
            return;
        }
        switch (words[0]) {
            case "#quit":
                server.quit();
                break;
            case "#click":
                if (!server.click(rest)) {
                    System.out.println("No villager named " + rest);
                }
                break;
            case "#hit":
                Boolean hurt = server.hit(rest);
                System.out.println(hurt == null ? "No villager named " + rest : rest + (hurt ? " was hurt" : " was not hurt"));
                break;
            case "#kill":
                if (!server.kill(rest)) {
                    System.out.println("No mob named " + rest);
                }
                break;
            case "#mine":
            case "#drop":
            case "#place":
                try {
                    int id = Integer.parseInt(rest);
                    boolean known = words[0].equals("#mine") ? server.mine(id) : words[0].equals("#drop") ? server.drop(id) : server.place(id);
                    if (!known) {
                        System.out.println("No material with the id " + id);
                    }
                } catch (NumberFormatException exception) {
                    System.out.println("Not a material id: " + rest);
                }
                break;
            case "#inv":
                System.out.println(player.getName() + "'s inventory:" + (player.getInventory().getContents().isEmpty() ? " empty" : ""));
                for (ItemStack stack : player.getInventory().getContents()) {
                    System.out.println("  " + stack);
                }
                break;
            case "#sidebar":
                List<String> sidebar = ((StandinScoreboard) player.getScoreboard()).getSidebar();
                System.out.println(sidebar.isEmpty() ? player.getName() + " has no sidebar" : String.join("\n", sidebar));
                break;
            default:
                server.chat(line);
        }
    }
}
