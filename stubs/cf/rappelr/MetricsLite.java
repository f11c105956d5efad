// Stand-in for bStats' MetricsLite: sends nothing.
package cf.rappelr;

public class MetricsLite {
	public MetricsLite(org.bukkit.plugin.java.JavaPlugin plugin) {
	}
}
