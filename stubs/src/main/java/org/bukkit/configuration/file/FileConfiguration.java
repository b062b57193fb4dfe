/* Stands in for the Bukkit 1.12.2 API, which no registry reachable here serves: only the members that are called, written from their callers. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;

/** Flat keys; a value that is missing, or not of the asked type, falls back to the defaults. */
public abstract class FileConfiguration implements Configuration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Configuration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * A dotted path is one flat key here, while Bukkit walks nested sections.
	 */
	private Object get(String path, Class<?> type) {
		Object value = values.get(path);
		if (!type.isInstance(value) && defaults != null) {
			value = defaults.get(path);
		}
		return type.isInstance(value) ? value : null;
	}

	public Object get(String path) {
		return get(path, Object.class);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path, Boolean.class));
	}

	public int getInt(String path) {
		Object value = get(path, Number.class);
		return value == null ? 0 : ((Number) value).intValue();
	}

	/** The values, with the defaults beneath them where options().copyDefaults() is set. */
	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (defaults != null && options.copyDefaults()) {
			all.putAll(defaults.getValues(deep));
		}
		all.putAll(values);
		return all;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			writer.write(saveToString());
		}
	}

	public abstract String saveToString();
}
