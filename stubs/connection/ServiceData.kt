// Stand-in for the VPN core's traffic report handed to a connection: the traffic stats.
package connection

typealias ServiceData = traffic.TrafficStats
