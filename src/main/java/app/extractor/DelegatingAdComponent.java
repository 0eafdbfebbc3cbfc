package app.extractor;

import android.content.Context;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.consent.ConsentStatus;

import java.util.List;

/**
 * Implementation of {@link eb.b0_2} that forwards every call to a delegate.
 */
public final class DelegatingAdComponent implements eb.b0_2 {
  /**
   * Typed Object, so every call casts it to eb.b0_2; assigning anything else makes later calls
   * throw ClassCastException.
   */
  public Object delegate;

  public DelegatingAdComponent(eb.b0_2 delegate){
    this.delegate = delegate;
  }


  /**
   * Every getter forwards with no caching, so each call reaches the delegate.
   */
  @Override
  public wb.u_2 A() {
    return ((eb.b0_2) this.delegate).A();
  }

  @Override
  public db.b_2 B() {
    return ((eb.b0_2) this.delegate).B();
  }

  @Override
  public ub.a_2 C() {
    return ((eb.b0_2) this.delegate).C();
  }

  @Override
  public tb.b_2 D() {
    return ((eb.b0_2) this.delegate).D();
  }

  @Override
  public xb.c_2 F() {
    return ((eb.b0_2) this.delegate).F();
  }

  @Override
  public kb.h_2 G(){
    return ((eb.b0_2) this.delegate).G();
  }

  @Override
  public xb.l_2 H() {
    return ((eb.b0_2) this.delegate).H();
  }

  @Override
  public wb.v_2 I() {
    return ((eb.b0_2) this.delegate).I();
  }

  @Override
  public ConsentStatus J() {
    return ((eb.b0_2) this.delegate).J();
  }

  @Override
  public ya.a_2 K() {
    return ((eb.b0_2) this.delegate).K();
  }

  @Override
  public zb.w_2 L() {
    return ((eb.b0_2) this.delegate).L();
  }

  @Override
  public kb.c_2 M() {
    return ((eb.b0_2) this.delegate).M();
  }

  @Override
  public bb.f_2 N() {
    return ((eb.b0_2) this.delegate).N();
  }

  @Override
  public wb.r_2 O() {
    return ((eb.b0_2) this.delegate).O();
  }

  @Override
  public of.f0_2 P() {
    return ((eb.b0_2) this.delegate).P();
  }

  /**
   * Only imageCacheManager, platformData, preloadedVastData and the list are null-checked; the
   * list is checked under the name requiredInformation, and adLifecycle and applicationModule pass
   * through unchecked.
   */
  @Override
  public wa.l0_2 a(xb.a_2 adLifecycle, zb.g_2 imageCacheManager, nb.c_2 platformData, nb.e_2 preloadedVastData, ya.q_2 applicationModule, List list) {
    ef.j_2.e(imageCacheManager, "imageCacheManager");
    ef.j_2.e(platformData, "platformData");
    ef.j_2.e(preloadedVastData, "preloadedVastData");
    ef.j_2.e(list, "requiredInformation");
    return ((eb.b0_2) this.delegate).a(adLifecycle, imageCacheManager, platformData, preloadedVastData, applicationModule, list);
  }

  @Override
  public wb.n_2 a() {
    return ((eb.b0_2) this.delegate).a();
  }

  @Override
  public rb.i_2 b() {
    return ((eb.b0_2) this.delegate).b();
  }

  /**
   * Forwarded with no null checks, unlike the other factory-style methods.
   */
  @Override
  public wa.j0_2 b(xb.a_2 adLifecycle, ya.q_2 applicationModule){

    return ((eb.b0_2) this.delegate).b(adLifecycle,applicationModule);
  }

  @Override
  public zb.g_2 c() {
    return ((eb.b0_2) this.delegate).c();
  }

  @Override
  public xa.c_2 d() {
    return ((eb.b0_2) this.delegate).d();
  }

  /**
   * The only void forwarder; holder is passed on unchecked.
   */
  @Override
  public void d(rb.i_2 holder) {
    ((eb.b0_2) this.delegate).d(holder);
  }

  /**
   * Only applicationModule, ad, placementName and catalogFrameParams are null-checked. The
   * delegate's result is returned directly, not wrapped again.
   */
  @Override
  public DelegatingAdComponent e(eb.a_2 applicationModule, ya.a_2 ad, xb.a_2 adLifecycle, String placementId, String placementName, String catalogFrameParams, rf.g_2 frameParams, xa.c_2 stateMachine, xb.c_2 adPresentationSource) {
    ef.j_2.e(applicationModule, "applicationModule");
    ef.j_2.e(ad, "ad");
    ef.j_2.e(placementName, "placementName");
    ef.j_2.e(catalogFrameParams, "catalogFrameParams");
    return ((eb.b0_2) this.delegate).e(applicationModule, ad, adLifecycle, placementId, placementName, catalogFrameParams, frameParams, stateMachine, adPresentationSource);
  }

  @Override
  public qb.i_2 e() {
    return ((eb.b0_2) this.delegate).e();
  }

  @Override
  public yb.f_2 g() {
    return ((eb.b0_2) this.delegate).g();
  }

  @Override
  public String getPlacementName() {
    return ((eb.b0_2) this.delegate).getPlacementName();
  }

  @Override
  public String h() {
    return ((eb.b0_2) this.delegate).h();
  }

  @Override
  public zb.m_2 i() {
    return ((eb.b0_2) this.delegate).i();
  }

  @Override
  public Context j() {
    return ((eb.b0_2) this.delegate).j();
  }

  @Override
  public fb.a_2 k() {
    return ((eb.b0_2) this.delegate).k();
  }

  @Override
  public qb.j_2 l() {
    return ((eb.b0_2) this.delegate).l();
  }

  @Override
  public xb.a_2 m() {
    return ((eb.b0_2) this.delegate).m();
  }

  @Override
  public eb.a0_2 n() {
    return ((eb.b0_2) this.delegate).n();
  }

  @Override
  public rf.g_2 o() {
    return ((eb.b0_2) this.delegate).o();
  }

  @Override
  public nb.c_2 p() {
    return ((eb.b0_2) this.delegate).p();
  }

  @Override
  public xa.f_2 q() {
    return ((eb.b0_2) this.delegate).q();
  }

  @Override
  public ThreadAssert r() {
    return ((eb.b0_2) this.delegate).r();
  }

  @Override
  public vb.c_2 s() {
    return ((eb.b0_2) this.delegate).s();
  }

  @Override
  public nb.e_2 t() {
    return ((eb.b0_2) this.delegate).t();
  }

  @Override
  public zb.o_2 u() {
    return ((eb.b0_2) this.delegate).u();
  }

  @Override
  public yb.a_2 v() {
    return ((eb.b0_2) this.delegate).v();
  }

  @Override
  public xa.i_2 w() {
    return ((eb.b0_2) this.delegate).w();
  }

  @Override
  public String x() {
    return ((eb.b0_2) this.delegate).x();
  }

  @Override
  public String y() {
    return ((eb.b0_2) this.delegate).y();
  }

  @Override
  public String z() {
    return ((eb.b0_2) this.delegate).z();
  }
}
