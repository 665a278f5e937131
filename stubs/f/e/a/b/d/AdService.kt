// The ad SDK's ad module under its shortened name.
package f.e.a.b.d

typealias AdService = cm.mediation.core.ad.manager.AdModule
