// Stand-in for the offer SDK's ad event type (constructor arguments kept, no behaviour).
package adevents

interface AdEvent
