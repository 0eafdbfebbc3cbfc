package app.extractor;

public class LazyFactory {

  public static final ExecutorProvider LAZY_FACTORY = new ExecutorProvider();

  public LazyFactory(){

  }

  /**
   * Mode 1, 2 and 3 select se.j_2, se.i_2 and se.m_2; mode 0 throws NullPointerException and any
   * other mode throws se.f_2.
   */
  public static final se.e_2 createLazyWithMode(int mode, df.a_2 initializer) {
    androidx.exifinterface.media.a_2.a(mode,"mode");
    ef.j_2.e(initializer,"initializer");
    if (mode == 0) {
      throw null;
    }
    se.e_2 ret = null;
    switch (mode){
      case 1:{
        ret = new se.j_2<>(initializer,null,2);
        break;
      }
      case 2:{
        ret = new se.i_2<>(initializer);
        break;
      }
      case 3:{
        ret = new se.m_2<>(initializer);
        break;
      }
      default:{
        throw new se.f_2();
      }
    }
    return ret;
  }

  /**
   * Same result as createLazyWithMode with mode 1.
   */
  public static final se.e_2 createLazy(df.a_2 initializer) {
    ef.j_2.e(initializer,"initializer");
    return new se.j_2<>(initializer,null,2);
  }

}
