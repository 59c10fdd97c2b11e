/*
 * Requests the play template from a fixed path with no arguments, typing the reply as
 * GetPlayTemplateResponse.
 */
package net.belbetec.api.domain.play;

import net.belbetec.api.request.Common.BaseServerDA;

public class GetPlayTemplateRequest extends BaseServerDA
{
	public GetPlayTemplateRequest()
	{
		super("/playtemplate/");
	}

	@Override
	public GetPlayTemplateResponse performAction()
	{
		return getRequest(GetPlayTemplateResponse.class);
	}
}
