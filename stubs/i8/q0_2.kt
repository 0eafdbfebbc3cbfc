// Stands in for the offer SDK's service bundle that ServiceHolder keeps (i8.q0_2); no member is used.
package i8

class q0_2
