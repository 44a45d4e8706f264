// Stand-in for the host engine's message reply: the same type as the channel's reply S1.c_2.
package A1

typealias a_2 = S1.c_2
