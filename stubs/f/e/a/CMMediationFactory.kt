// The ad SDK's factory under its shortened name.
package f.e.a

typealias CMMediationFactory = cm.mediation.core.AdFactory
