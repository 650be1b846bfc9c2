// Stand-in for the Bukkit API: YAML settings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Map<String, Object> map = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (FileReader in = new FileReader(file)) {
            config.map = new Yaml().load(in);
        } catch (IOException e) {
            // no file: empty
        }
        return config;
    }

    public String getString(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        return map.get(path) instanceof List ? new ArrayList<>((List<String>) map.get(path)) : new ArrayList<>();
    }

    /**
     * Stores the path as one top-level key, while Bukkit splits dots into nested sections;
     * getStringList likewise reads only top-level keys.
     */
    public void set(String path, Object value) {
        map.put(path, value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            new Yaml().dump(map, out);
        }
    }
}
