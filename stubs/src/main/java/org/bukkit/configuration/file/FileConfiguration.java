// Stand-in for the Bukkit API: a plug-in's settings, saved as YAML. Its options are itself.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration options() {
        return this;
    }

    /** The plug-in jar ships no default config.yml, so there are no defaults to copy. */
    public FileConfiguration copyDefaults(boolean copy) {
        return this;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            new Yaml().dump(values, w);
        }
    }
}
