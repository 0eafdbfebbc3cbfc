// Stand-in for the offer SDK's ad presenter (constructor arguments kept, no behaviour).
package presenter

interface AdPresenter
