package rmqfk

/** Records the start of a B2bPgRequestV2Simple transaction. */
class cqqlq_2 : irjuc_2("B2bPgV2SimpleImpl")
