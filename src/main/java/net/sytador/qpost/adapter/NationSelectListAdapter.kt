/*
 * Deprecated class whose only member is a mutable NationSelectViewModel property.
 */
package net.sytador.qpost.adapter

import net.sytador.qpost.viewmodel.NationSelectViewModel

@Deprecated(message = "구려서 제거")
class NationSelectListAdapter(var viewModel: NationSelectViewModel)
