package plugins;

/** A plug-in's binding to the engine. */
public final class PluginBinding {
}
