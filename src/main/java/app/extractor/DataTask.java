/*
 * PlayerState that only holds a DataSource and a core.Lazy link, both final.
 */
package app.extractor;

import core.Lazy;

public final class DataTask implements PlayerState {
  public final DataSource dataSource;
  public final Lazy linkProvider;

  public DataTask(DataSource dataSource, Lazy linkProvider) {
    this.dataSource = dataSource;
    this.linkProvider = linkProvider;
  }
}
