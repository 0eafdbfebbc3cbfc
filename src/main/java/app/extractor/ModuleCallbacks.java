/*
 * Callback contract for module work: error, change, completion, ready and status notifications,
 * plus two requests returning q8.r_2.
 */
package app.extractor;

import java.util.List;
import java.util.Map;

public interface ModuleCallbacks {
  void onError(int id, String name);

  void onModulesChanged(List list);

  void notifyModuleCompleted(int id, String name, String value, int index);

  q8.r_2 requestModule(int id, String name, String value, int index);

  q8.r_2 requestModuleWithParams(Map map);

  void onReady();

  void onStatus(int status);
}
