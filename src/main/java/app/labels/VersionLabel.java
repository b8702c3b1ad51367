package app.labels;

/**
 * A tag with a name and a version, written "name/version" by DefaultLabelLine.
 */
public class VersionLabel implements Label {
  public final String name;
  public final String version;

  public VersionLabel(String name, String version) {
    this.name = name;
    this.version = version;
  }
}
